/*
 * Builds the encrypted database on a plain Application, writes a profile through LocalDataSource
 * and a query through the search history DAO, then reads both back from the DAOs, off the test's
 * main thread.
 */
package ua.callelix.intertop.data.db

import android.app.Application
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.LocalDataSource
import unnamed.SearchHistoryEntity
import unnamed.SystemSettingsStore

/**
 * The plain Application keeps MainApplication's start out, so nothing but this database is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptedIntertopDatabaseTest {

    @Test
    fun keepsProfileAndSearchHistory() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        val database = EncryptedIntertopDatabase.build(context)
        val local = LocalDataSource(database, SystemSettingsStore(context))
        local.addUser("42", true)
        local.setUserGender("female")
        database.getSearchHistoryDao().insert(SearchHistoryEntity(query = "boots"))

        // The profile must exist after addUser; a null fails the test at the !!.
        val profile = database.getProfileDao().getProfile()!!
        assertEquals("42", profile.userId)
        assertEquals(listOf("boots"), database.getSearchHistoryDao().getAll().map { it.query })
        database.close()
    }
}
