package unnamed

// Koin's definition parameters under the names the definition bodies use.
typealias Scope = org.koin.core.scope.Scope
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
