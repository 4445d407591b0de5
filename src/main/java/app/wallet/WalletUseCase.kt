/*
 * Bridges WalletRepository calls to UI callers: each public non-suspend method starts a fresh
 * IO-dispatcher coroutine carrying the shared Crashlytics handler, calls the repository, and hands
 * the result back through a new LiveData or, for coin deduction, a main-thread callback. Each
 * returned LiveData starts empty and gets a posted value only once the call completes. The two
 * suspend methods forward straight to the repository and run in the caller's coroutine. Only
 * deductCoins keeps state between calls: a job reference that blocks overlapping deductions.
 */
package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ResponseUtils
import app.dialogs.CoroutineLaunchers.launchOnIo
import base.BaseUseCase
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.wallet.model.DeductCoinRequest
import com.prinelix.novel.app.wallet.model.WalletPlanModel
import com.prinelix.novel.app.wallet.model.WalletPlanWrapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.wallet.repository.WalletRepository

class WalletUseCase(private val walletRepository: WalletRepository) : BaseUseCase() {

    /**
     * Set while a deduction coroutine runs and cleared before its callback is posted; deductCoins
     * reads it to drop overlapping requests.
     */
    private var deductJob: Job? = null

    fun fetchPage(name: String?, storyId: Int): LiveData<BaseResponse<*>?> {
        val data = MutableLiveData<BaseResponse<*>?>()
        CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val response = walletRepository.fetchPage(name.orEmpty(), storyId)
            // postValue is needed because this runs off the main thread; if the repository throws,
            // the handler records it and nothing is posted.
            data.postValue(response)
        }
        return data
    }

    fun deductCoins(
        deductCoinRequest: DeductCoinRequest,
        cb: (BaseResponse<*>?) -> Unit
    ) {
        // Ignore new requests while a deduction is still running.
        if (deductJob?.isActive == true) return
        deductJob = CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val response = walletRepository.deductCoins(deductCoinRequest)
            // Cleared before the callback so the callback itself can start a new deduction; a
            // failed job also stops being active, so a later request still proceeds even though cb
            // is skipped.
            deductJob = null
            CoroutineScope(Dispatchers.Main).launch {
                cb(response)
            }
        }
    }

    fun unlockShowWithCoins(showId: String, coins: Int): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        val deductCoinRequest = DeductCoinRequest(
            showId,
            coins,
            true,
            AppConfig.launchConfig?.isEligibleBulkUnlockReduce
        )
        CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val response = walletRepository.deductCoins(deductCoinRequest)
            // True only when the response status is 1; a null response or any other status posts
            // false.
            data.postValue(response?.status == 1)
        }
        return data
    }

    fun getCoinBalance(): LiveData<Int?> {
        val data = MutableLiveData<Int?>()
        launchOnIo(CoroutineScope(Dispatchers.IO.plus(exceptionHandler))) {
            val referralsModel = getUserReferrals()
            data.postValue(referralsModel?.totalCoinBalance)
        }
        return data
    }

    fun getWalletPlans(planId: Int? = null, storyId: String? = null): LiveData<WalletPlanModel?> {
        val data = MutableLiveData<WalletPlanModel?>()
        CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val response = walletRepository.getWalletPlans(planId, storyId)
            // Nullable cast: a null response leaves result null, which falls to the else branch.
            val result = response?.getResult() as WalletPlanWrapper?

            if (ResponseUtils.isSuccess(response) && result != null) {
                data.postValue(
                    WalletPlanModel(
                        result.limitedOffer?.value,
                        result.offerPlans?.value,
                        result.basicPlans?.value,
                        result.rewardsPlans?.value,
                        result.offerNudge,
                        response?.preferredPG,
                        response?.message,
                        result.modalBanners
                    )
                )
            } else {
                // Posting null on failure lets observers tell a finished but failed request from
                // one still pending.
                data.postValue(null)
            }
        }
        return data
    }

    fun getUserInfo(uid: String): LiveData<BaseResponse<*>?> {
        val data = MutableLiveData<BaseResponse<*>?>()
        CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val response = walletRepository.getUserInfo(uid)
            data.postValue(response)
        }
        return data
    }

    fun getBookInfo(bookId: String): LiveData<BaseResponse<*>?> {
        val data = MutableLiveData<BaseResponse<*>?>()
        CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val response = walletRepository.getBookInfo(bookId)
            data.postValue(response)
        }
        return data
    }

    suspend fun requestUnlock(
        showId: String?,
        seqNumber: Int,
        entityType: String?
    ) = walletRepository.requestUnlock(showId, seqNumber, entityType)

    suspend fun getUserReferrals(): UserReferralsModel? {
        return walletRepository.getUserReferrals()
    }

    /**
     * Built with the coroutine exception handler key so the IO scopes above install it as their
     * handler; though declared last, it is initialized in the constructor, before any method can
     * run.
     */
    private val exceptionHandler = WalletExceptionHandler(CoroutineExceptionHandler)
}
