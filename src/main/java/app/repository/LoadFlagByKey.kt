/*
 * Posts localDataSource.loadFlag(key) into the Boolean LiveData; postValue lets run be called from
 * any thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadFlagByKey(
    private val liveData: MutableLiveData<Boolean>,
    private val repository: ContentRepository,
    private val key: String
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadFlag(key))
    }
}
