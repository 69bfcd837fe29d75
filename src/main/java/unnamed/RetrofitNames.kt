package unnamed

// Retrofit's annotations and types under the names the API interfaces import.
typealias POST = retrofit2.http.POST
typealias PUT = retrofit2.http.PUT
typealias DELETE = retrofit2.http.DELETE
typealias PATCH = retrofit2.http.PATCH
typealias HTTP = retrofit2.http.HTTP
typealias Path = retrofit2.http.Path
typealias Query = retrofit2.http.Query
typealias Body = retrofit2.http.Body
typealias ApiCall<T> = retrofit2.Call<T>
// What buildRetrofit returns and the Koin network module registers.
typealias RetrofitService = retrofit2.Retrofit
