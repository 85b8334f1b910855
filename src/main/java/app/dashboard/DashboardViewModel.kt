/*
 * Streams location data from a LocationSource into LiveData and an IntervalBuilder. Collection
 * starts at construction and runs until viewModelScope is cancelled when the ViewModel is cleared.
 */
package app.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ru.quareren.locard.domain.IntervalBuilder

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import ru.quareren.locard.domain.entity.LocationData

import logging.LogLevel
import logging.Logger

class DashboardViewModel: ViewModel() {

    val source = LocationSource(0)
    val liveData = MutableLiveData<LocationData>()
    @JvmField val intervals = IntervalBuilder(1, 1)
    val version = "1.0.6 (6)"

    init {
        viewModelScope.launch {
            val flow = source.sourceToFlow()
            // catch only sees upstream failures; after printing one, the flow ends and no further
            // locations arrive.
            flow.catch {
                it.printStackTrace()
            }.collect {
                // a null element is reported instead of being shown or stored
                if (it == null) {
                    Logger.log(LogLevel.ERROR)
                }
                else {
                    // postValue hands the value to the main thread, so quick successive posts may
                    // reach observers only as the latest.
                    liveData.postValue(it)
                    intervals.insert(it)
                }
            }
        }
    }

    /**
     * The collecting coroutine is cancelled with viewModelScope, not by this method.
     */
    override fun onCleared() {
        println("!!!: onCleared ${hashCode()}")
    }
}
