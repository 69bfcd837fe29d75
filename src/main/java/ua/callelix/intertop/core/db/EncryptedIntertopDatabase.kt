/*
 * Abstract database extending q_2 that requires subclasses to return a ProfileDao, SettingsDao and
 * CountryDao.
 */
package ua.callelix.intertop.core.db

import androidx.room.q_2
import dao.CountryDao
import dao.ProfileDao
import dao.SettingsDao

abstract class EncryptedIntertopDatabase : q_2(){
    abstract fun getProfileDao(): ProfileDao
    abstract fun getSettingsDao(): SettingsDao
    abstract fun getCountryDao(): CountryDao
    }
