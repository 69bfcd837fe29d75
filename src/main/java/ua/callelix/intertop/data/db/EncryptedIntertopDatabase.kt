package ua.callelix.intertop.data.db

import androidx.room.RoomDatabase

import unnamed.ProfileDao
import unnamed.SearchHistoryDao

/**
 * Room database holding the Profile and SearchHistory tables through two DAOs.
 */
abstract class EncryptedIntertopDatabase : RoomDatabase() {

    abstract fun getProfileDao(): ProfileDao

    abstract fun getSearchHistoryDao(): SearchHistoryDao

}
