/*
 * Creates a ReportStaffTimeListingSource for any page size, sharing this object's repository and
 * scope.
 */
package com.renneno.jiedan.data

import kotlinx.coroutines.CoroutineScope

class ReportStaffTimeListingFactory(val repository: Repository, val scope: CoroutineScope): (Int) -> ReportStaffTimeListingSource {
    override fun invoke(pageSize: Int) = ReportStaffTimeListingSource(this, pageSize, scope)
}
