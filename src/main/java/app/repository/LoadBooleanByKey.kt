/*
 * Posts localDataSource.loadBoolean(key), an Int here, into the LiveData; postValue lets run work
 * from any thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadBooleanByKey(
    private val liveData: MutableLiveData<Int>,
    private val repository: ContentRepository,
    private val key: String
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadBoolean(key))
    }
}
