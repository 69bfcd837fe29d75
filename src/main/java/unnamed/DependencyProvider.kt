/*
 * Declares read-only access to a config, a repository and a provider factory.
 */
package unnamed

interface DependencyProvider {
  val config: Config
  val repository: Repository
  val store: ProviderFactory
}
