package unnamed

// Результат Outcome, содержащий исключение
class ExceptionalResult<T>(code: Int, val exception: Throwable) : Outcome<T>(code)
