/*
 * Posts localDataSource.loadItemAsync(key) via postValue; if several posts land before the main
 * thread runs, observers see only the last.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadItemByKeyAsync(
    private val liveData: MutableLiveData<Any?>,
    private val repository: ContentRepository,
    private val key: String
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadItemAsync(key))
    }
}
