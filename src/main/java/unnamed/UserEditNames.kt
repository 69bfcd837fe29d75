package unnamed

import androidx.lifecycle.LiveData

// The personal data editor's names for the user's stored data.

/** A child of the user as the editor lists it. */
typealias ChildInfoItem = ChildData

/** The local side of the user's data: the profile row. */
val UserRepository.userStorage: LocalDataSource
    get() = localDataSource

/** The profile row, observed. */
fun LocalDataSource.userLiveData(): LiveData<ProfileEntity?> = dao.observeProfile()

/** Whether the editable fields differ from [other]'s. */
fun ProfileEntity.isDifferent(other: ProfileEntity): Boolean = this != other
