/*
 * Checks the database and preferences work done at startup, starting from an empty Realm each
 * time. It checks first-launch seeding and its counts, that seeding again adds nothing twice, and
 * a schema migration applied to a store written by the default configuration. Expected counts come
 * from BasicData's lines and the CosmeticType and Groups enumerations, not from fixed numbers, so
 * they follow changes to the seed data.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.view.View
import de.adorsys.android.securestoragelibrary.SecurePreferences
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartupAndDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Distinct ids among BasicData's well-formed lines: one stored ingredient each. */
    private val seededIds = BasicData().ingridients.map { it.split("|") }.filter { it.size == 6 }
        .map { it[1].toInt() }.toSet()

    @Before
    fun cleanStore() {
        // Realm must be initialised before deleteRealm can find the default store's file.
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        // Clears RealmInitializer's static realm field, so nothing an earlier test put there
        // carries over into this one.
        RealmInitializer.realm = null
    }

    @Test
    fun firstStartSeedsCountsRunStoresDefaultsAndShowsEmptyState() {
        // Starting MainActivity is what triggers the seeding and preference writes checked below;
        // idling delivers callbacks posted to the main looper.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val helper = DatabaseHelper(activity)
        assertEquals(seededIds.size, helper.getAllIngridients().size)
        // Expects one configuration per CosmeticType value, and each configuration holds one
        // ingredient config per Groups case.
        assertEquals(CosmeticType.values().map { it.value }.toSet(),
            helper.configurations().map { it.cosmeticType }.toSet())
        helper.configurations().forEach { assertEquals(Groups.allCases().size, it.ingridientConfigs.size) }
        // After exactly one start, the run counter kept in secure preferences reads 1.
        assertEquals(1, SecurePreferences.getIntValue(activity, "runCount", 0))
        assertEquals("true", SecurePreferences.getStringValue(activity, "showTip", null))
        assertEquals("true", SecurePreferences.getStringValue(activity, "autozoom", null))
        // Billing connected and found nothing bought: no licence, no "restored" alert.
        assertFalse(LicenseManager(activity).isLicensed())
        // No dialog of any kind was shown during startup.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // With no products stored, the empty-state image and hint show and the list is INVISIBLE
        // (kept in layout, not GONE).
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgEmptyState).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txFirstProduct).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.listView).visibility)
    }

    @Test
    fun repeatedStartsAddNothingTwiceAndRepeatedIdsOnlyGainAliases() {
        DatabaseHelper(context).loadDefaultData()
        DatabaseHelper(context).loadDefaultData()
        // Even when the stored seed version is lost, the seed runs again without duplicates.
        context.getSharedPreferences("com.hairkeeper.shared.prefs", Context.MODE_PRIVATE).edit().clear().commit()
        // A third run, after the shared preferences were cleared, must still leave exactly one
        // ingredient per seeded id.
        val helper = DatabaseHelper(context)
        helper.loadDefaultData()

        val stored = RealmInitializer.getRealm(context).where(Ingridient::class.java).findAll()
        assertEquals(seededIds.size, stored.size)
        assertEquals(seededIds, stored.map { it.id }.toSet())
        assertEquals(CosmeticType.values().size, helper.configurations().size)

        // Id 100 keeps the first line's name as mainName; each later line with that id and a
        // different name is appended as an alias, in file order. The three severities 1, 0, 0 are
        // expected to be stored in that order.
        val betaine = stored.single { it.id == 100 }
        assertEquals("Cocamidopropyl Betaine", betaine.mainName)
        assertEquals(listOf("Cocamidopropyl Belaine", "Cocamidopropy Belaine", "Cocamidopropy Betaine"), betaine.aliases.toList())
        assertEquals(listOf(1, 0, 0), betaine.severities.map { it.severity })
        // A line repeating both id and name adds no alias.
        assertEquals(emptyList<String>(), stored.single { it.id == 743 }.aliases.toList())
    }

    @Test
    fun migrationRunsWhenAnOlderStoreIsOpened() {
        // Realm.getInstance with the default configuration writes at schema version 0. The plan
        // and scan below are stored in that older shape before DatabaseHelper opens the store.
        val old = Realm.getInstance(RealmConfiguration.Builder().build())
        val item = WashPlanItem().apply { title = "Old item"; cosmeticType = 1; order = 2 }
        val plan = WashPlan().apply { washPlanItems.add(item) }
        val scan = ScanItem().apply { title = "Old scan"; isFavorite = true }
        old.executeTransaction { it.copyToRealm(plan); it.copyToRealm(scan) }

        val helper = DatabaseHelper(context)
        // After migration, an item stored with cosmeticType 1 and order 2 is expected to read -1
        // for both, and the favourite flag is expected to read false.
        val migrated = helper.getWashPlanById(plan.id)!!.washPlanItems.single()
        assertEquals(-1, migrated.cosmeticType)
        assertEquals(-1, migrated.order)
        assertFalse(helper.scanItemsRaw().single().isFavorite)

        // The store is now at the current version: opening it again migrates nothing.
        helper.updateIsFavorite(scan.id, true)
        RealmInitializer.getNewRealmInstance(context)
        assertEquals(true, helper.scanItemsRaw().single().isFavorite)
    }
}
