/*
 * Adapts a platform SQLiteStatement to SupportSQLiteStatement by forwarding each execute and query
 * call directly. The same statement is passed to SQLiteProgramWrapper.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SQLiteStatementWrapper(private val statement: SQLiteStatement) : SQLiteProgramWrapper(statement), SupportSQLiteStatement {
    override fun execute() = statement.execute()

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun executeInsert(): Long = statement.executeInsert()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    /**
     * Returns null whenever the wrapped statement does.
     */
    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
