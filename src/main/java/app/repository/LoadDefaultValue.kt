/*
 * Posts localDataSource.loadDefault() into the LiveData; postValue lets run be called from any
 * thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadDefaultValue(
    private val liveData: MutableLiveData<Any?>,
    private val repository: ContentRepository
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadDefault())
    }
}
