/*
 * Launches the gender update in the view model's scope, records the value as appliedQuery, then
 * debounces.
 */
package unnamed

suspend fun UpdateGenderCoroutine(
    viewModel: SearchViewModel,
    genderValue: String
) = launchJob(
    ViewModelScopes.scopeOf(viewModel),
    updateGenderInBackground(viewModel, genderValue)
).let {
    viewModel.appliedQuery.value = genderValue
    viewModel.debouncer.debounce(Unit)
}
