package ua.callelix.intertop

import java.security.KeyStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ua.callelix.intertop.data.db.EncryptedIntertopDatabase
import unnamed.DatabaseActionLambda
import unnamed.DeviceIdProvider
import unnamed.FunctionDispatcher
import unnamed.SearchHistoryDao
import unnamed.ServiceFactory
import unnamed.StickyFilterStore
import unnamed.SystemSettingsStore

/**
 * The app's Koin module, as MainApplication starts it: the definitions that stand in the
 * dispatchers (network, repositories, analytics, view models), and the ones whose bodies stand in
 * ServiceFactory or in the classes themselves but that no other module registers.
 */
val appModule = module {
    FunctionDispatcher(8).invoke(this)
    FunctionDispatcher(9).invoke(this)
    DatabaseActionLambda(2).invoke(this)
    DatabaseActionLambda(3).invoke(this)
    single<SystemSettingsStore> { ServiceFactory(11).invoke(this, it) as SystemSettingsStore }
    single<SearchHistoryDao> { ServiceFactory(4).invoke(this, it) as SearchHistoryDao }
    single<KeyStore> { ServiceFactory(12).invoke(this, it) as KeyStore }
    single { EncryptedIntertopDatabase.build(androidContext()) }
    single { DeviceIdProvider(androidContext()) }
    single { StickyFilterStore(androidContext()) }
}
