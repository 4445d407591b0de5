/*
 * Posts localDataSource.loadItem(key) into the LiveData; postValue lets run be called from a
 * background thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadItemByKey(
    private val liveData: MutableLiveData<Any?>,
    private val repository: ContentRepository,
    private val key: String
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadItem(key))
    }
}
