package unnamed

// The error a failed API call reports: the server's error body as ErrorResponse, a Throwable that
// carries errorInfo. Callers cast failures to either name, so both name the one class.
typealias ApiException = ErrorResponse
