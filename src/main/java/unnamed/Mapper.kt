/*
 * Mappers are plain functions from P to R, callable as mapper(input).
 */
package unnamed

interface Mapper<P, R> : (P) -> R {
}
