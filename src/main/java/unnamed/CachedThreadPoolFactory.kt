package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Фабрика для создания пулов с потоками
 */
object CachedThreadPoolFactory : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        // Each call creates a separate pool. Its threads are created on demand and reclaimed after
        // sixty idle seconds.
        return Executors.newCachedThreadPool()
    }

}
