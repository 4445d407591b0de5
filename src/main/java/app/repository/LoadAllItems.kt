/*
 * Posts localDataSource.loadAll() into the LiveData; postValue lets run work from any thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadAllItems(
    private val liveData: MutableLiveData<Any?>,
    private val repository: ContentRepository
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadAll())
    }
}
