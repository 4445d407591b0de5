/*
 * Posts localDataSource.loadBooleanAsync(key), typed Int, into the LiveData via postValue, so run
 * may be called from any thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadBooleanByKeyAsync(
    private val liveData: MutableLiveData<Int>,
    private val repository: ContentRepository,
    private val key: String
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadBooleanAsync(key))
    }
}
