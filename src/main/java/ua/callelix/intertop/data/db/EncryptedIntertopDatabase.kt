/*
 * Declares the Room database with a profile DAO and a search history DAO, plus a factory that
 * opens it under a fixed file name. Callers take DAOs from the built instance; Room supplies the
 * concrete subclass that implements the abstract getters.
 */
package ua.callelix.intertop.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

import unnamed.ProfileDao
import unnamed.SearchHistoryDao

abstract class EncryptedIntertopDatabase : RoomDatabase() {

    abstract fun getProfileDao(): ProfileDao

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    companion object {
        /**
         * Changing this name opens a different file and leaves the data in the old one behind.
         */
        const val DATABASE_NAME = "encrypted_database.db"

        /** Opens the app's database file; Room finds EncryptedIntertopDatabase_Impl by name. */
        fun build(context: Context): EncryptedIntertopDatabase =
            Room.databaseBuilder(context, EncryptedIntertopDatabase::class.java, DATABASE_NAME).build()
    }
}
