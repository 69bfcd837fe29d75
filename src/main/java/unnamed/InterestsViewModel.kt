package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The interests screen: the categories of the other gender and the clothing styles the user
 * follows, loaded from and saved to the server.
 */
class InterestsViewModel(val repository: GenderCategoryRepository) : ViewModel() {

    val genderCategories = MutableLiveData<GenderCategories>()
    val clothingStyles = MutableLiveData<ClothingStyleList>()
    val errorMessage = MutableLiveData<String>()

    /** True once the changed lists are saved. */
    val saved = MutableLiveData<Boolean>()

    fun loadGenderCategories() {
        viewModelScope.launch {
            val result = repository.getOtherGenderCategories()
            if (result.isSuccess) {
                genderCategories.value = result.getOrNull()
            }
            result.exceptionOrNull()?.let {
                errorMessage.value = (it as ApiException).errorInfo?.message ?: ""
            }
        }
    }

    fun loadClothingStyle() {
        viewModelScope.launch(block = LoadClothingStyleContinuation(this))
    }

    /**
     * Saves each list whose flag says it changed, one after the other; an emptied list is deleted
     * on the server rather than sent empty.
     */
    fun save(categoriesChanged: Boolean, categories: List<String>, stylesChanged: Boolean, styles: List<String>) {
        viewModelScope.launch {
            if (categoriesChanged) {
                if (categories.isEmpty()) {
                    deleteOtherGenderCategories()
                } else {
                    UploadOtherGenderCategoriesCoroutine(this@InterestsViewModel, categories).invokeSuspend()
                }
            }
            if (stylesChanged) {
                if (styles.isEmpty()) {
                    DeleteClothingStylesCoroutine(this@InterestsViewModel)()
                } else {
                    UpdateClothingStylesCoroutine(this@InterestsViewModel, styles)()
                }
            }
            saved.value = true
        }
    }
}
