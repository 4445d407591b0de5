/*
 * Posts localDataSource.loadItemByTwoKeys(key, secondKey) into the LiveData, passing both keys in
 * constructor order; postValue allows any calling thread.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

class LoadItemByTwoKeys(
    private val liveData: MutableLiveData<Any?>,
    private val repository: ContentRepository,
    private val key: String,
    private val secondKey: String
) {
    fun run() {
        liveData.postValue(repository.localDataSource.loadItemByTwoKeys(key, secondKey))
    }
}
