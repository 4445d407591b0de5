/*
 * Posts localDataSource.loadValue(key) into the LiveData; postValue lets run be called from any
 * thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadValueByKey(
    private val liveData: MutableLiveData<Any?>,
    private val repository: ContentRepository,
    private val key: String
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadValue(key))
    }
}
