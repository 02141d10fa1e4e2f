/*
 * Pushes SOS events and a snapshot of the active spy cams into their adapters, then refreshes the
 * active events section, unless the fragment is detached.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.bus.events.SOSEvent

internal fun sosEventsUiUpdateCoroutine(fragment: HomeDashboardFragment, sosEvents: List<SOSEvent>) {
                    if (!fragment.isAdded) return
                    // A null adapter skips the update.
                    fragment.sosAdapter?.submitList(sosEvents)

                    // Update adapter with active spy cams
                    fragment.spyCamAdapter?.submitList(fragment.activeSpyCams.toList())
                    fragment.updateActiveEventsVisibility()
        }
