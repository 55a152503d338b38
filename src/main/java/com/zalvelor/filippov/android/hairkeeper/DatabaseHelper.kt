/*
 * Wraps one Realm database for the app's scanned cosmetic items, their ingredient lists, brands,
 * per-cosmetic-type ingredient group configurations and wash plans. Most methods run a single
 * query or change on the Realm opened when the helper is built, and each write runs inside
 * executeTransaction. Read methods return ArrayList copies of query results or DTOs built from
 * them. loadDefaultData seeds ingredients from BasicData and calls createConfigs, and it stores a
 * version number in shared preferences so the seeding runs again only when databaseVersion goes
 * up. recomendationLevel and scanItems rely on config to rate each item against the configuration
 * for its cosmetic type.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.content.SharedPreferences
import io.realm.Realm
import java.util.Date

class DatabaseHelper(val context: Context) {
    /**
     * Opened once per helper and shared by every method except saveImage; Realm instances are
     * confined to the thread that opened them, so a helper should be used on the thread that built
     * it.
     */
    private var realm: Realm = RealmInitializer.getRealm(context)
    val prefsfilename = "com.hairkeeper.shared.prefs"
    /**
     * loadDefaultData compares this value with the one stored under "databaseVersion" in
     * prefsfilename; raising it makes the next call seed the ingredient data again.
     */
    val databaseVersion = 19



    fun addEmpty() {
        // Reads ingredients by list position, so the query must return at least seven ingredients
        // for positions 1 to 6.
        val ings = realm.where(Ingridient::class.java).findAll()
        realm.executeTransaction {
            val scanItem = ScanItem()
            scanItem.title = "Test2"
            for (i in 1..6) {
                scanItem.ingridients.add(ings[i])
            }
            it.copyToRealm(scanItem)
        }
    }

    fun setBrandForScanItem(item: ScanItem, brand: Manufacturer?) {
        realm.executeTransaction {
            item.manufacturer = brand
        }
    }

    fun setNoteScanItem(item: ScanItem, note: String) {
        realm.executeTransaction {
            item.note = note
        }
    }

    fun updateIngredients(
        item: ScanItem,
        ingredients: ArrayList<Ingridient>,
        cg: ArrayList<Ingridient>,
        cgNot: ArrayList<Ingridient>
    ) {
        realm.executeTransaction {
            // Only links with id below 1000000 are dropped, so ingredients with id 1000000 or more
            // survive and the new lists are appended after them; e.g. links [5, 1000001] plus new
            // [7] become [1000001, 7].
            item.ingridients.removeAll { it.id < 1000000 }
            item.ingridients.addAll(ingredients)
            item.foundCgCaution.removeAll { it.id < 1000000 }
            item.foundCgCaution.addAll(cg)
            item.foundCgNotAproved.removeAll { it.id < 1000000 }
            item.foundCgNotAproved.addAll(cgNot)
        }
    }

    fun deleteBrand(brand: Manufacturer) {
        realm.executeTransaction {
            brand.deleteFromRealm()
        }
    }

    fun renameManufacturer(name: String, brand: Manufacturer) {
        // Names are stored lower-cased with the first letter raised, e.g. "aCME" becomes "Acme",
        // so the duplicate check below compares normalized forms.
        val normalizedName =
            name.toLowerCase()
                .capitalize()
        // Stored names are compared exactly with the normalized name; on a match the method
        // returns without renaming and without telling the caller.
        val alreadyContain = getAllBrands().filter { it.name == normalizedName }
        if (alreadyContain.size > 0) {
            return
        }
        realm.executeTransaction {
            brand.name = normalizedName
        }
    }

    fun addNewManufacturer(name: String) {
        val normalizedName =
            name.toLowerCase()
                .capitalize()
        // Same duplicate rule as renameManufacturer: an existing brand with the normalized name
        // makes this a silent no-op.
        val alreadyContain = getAllBrands().filter { it.name == normalizedName }
        if (alreadyContain.size > 0) {
            return
        }
        realm.executeTransaction {
            val manufacturer = Manufacturer()
            manufacturer.name = normalizedName
            it.copyToRealm(manufacturer)
        }
    }

    fun getAllBrands(): ArrayList<Manufacturer> {
        val brands = realm.where(Manufacturer::class.java).findAll()
        return ArrayList(brands)
    }


    fun getWashPlanById(id: String): WashPlan? {

        if (id != "") {
            // An empty id gives null, but a non-empty id with no matching plan makes first throw
            // NoSuchElementException.
            return realm.where(WashPlan::class.java).findAll().first { it.id == id }

        } else {
            return null
        }
    }

    fun getAllIngridients(): ArrayList<IngridientDTO> {
        val ingridients = realm.where(Ingridient::class.java).findAll()
        return ArrayList(ingridients.map { ing ->
            IngridientDTO(ing)
        })
    }


    fun getAllIngridients(group: Group): ArrayList<IngridientDTO> {
        val ingridients = realm.where(Ingridient::class.java).findAll().filter {
            // Both bounds are inclusive, so an ingredient with id equal to group.min or group.max
            // is included.
            it.id >= group.min && it.id <= group.max
        }
        return ArrayList(ingridients.map { ing ->
            IngridientDTO(ing)
        })
    }

    fun saveWashPlan(plan: WashPlan) {
        realm.executeTransaction {
            it.copyToRealm(plan)
        }
    }

    fun loadDefaultData() {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(prefsfilename, Context.MODE_PRIVATE)
        val version = sharedPreferences.getInt("databaseVersion", 0)
        // Runs before the version check, so missing configurations are recreated on every call
        // even when the seed data is current.
        createConfigs()

        // A stored version equal to or above databaseVersion means the seed has already been
        // applied; a fresh install reads 0 and proceeds.
        if (version>= databaseVersion) {
            return
        }
        // Runs only when databaseVersion equals 12. For each plan a title-sorted snapshot of its
        // items is taken first, then items whose order is not 100 are unlinked and the whole
        // snapshot is appended after the remaining ones.
        if (databaseVersion == 12) {
            val plans = realm.where(WashPlan::class.java).findAll()
            for (plan in plans) {
                val res = plan.washPlanItems.sortedBy { it.title }
                realm.executeTransaction {
                    plan.washPlanItems.removeAll { it.order != 100 }
                    for (p in res) {
                        plan.washPlanItems.add(p)
                    }
                }
            }
        }
        val data = BasicData()
        realm.executeTransaction {
            for (line in data.ingridients) {
                val fields = line.split("|")
                // Lines that do not split into exactly six fields on "|" are skipped. The layout
                // read below is: name, numeric id, three severities and a type, where each of the
                // last four has its first character dropped before parsing, e.g. "x3" gives 3.
                if (fields.size == 6) {
                    val name = fields.first()
                    val id = fields[1].toInt()
                    val ingridient = it.where(Ingridient::class.java).equalTo("id", id).findFirst()
                    if (ingridient != null) {
                        // For an id that already exists, the line only adds its name as an alias
                        // when it differs from the main name and is not yet listed, so reseeding
                        // never creates duplicate ingredients or aliases.
                        if (ingridient.mainName != name && !ingridient.aliases.contains(name)) {
                            ingridient.aliases.add(name)
                        }
                    } else {
                        val ingridient = Ingridient()
                        ingridient.mainName = name
                        ingridient.id = id
                        ingridient.type = fields.last().drop(1).toInt()

                        // The three severities are stored in a fixed order as Shampoo,
                        // BalsamOrMask and Other, one SeverityObject per cosmetic type.
                        val s1 = fields[2].drop(1).toInt()
                        val s1Object = SeverityObject()
                        s1Object.cosmeticType = CosmeticType.Shampoo.value
                        s1Object.severity = s1
                        ingridient.severities.add(s1Object)

                        val s2 = fields[3].drop(1).toInt()
                        val s2Object = SeverityObject()
                        s2Object.cosmeticType = CosmeticType.BalsamOrMask.value
                        s2Object.severity = s2
                        ingridient.severities.add(s2Object)

                        val s3 = fields[4].drop(1).toInt()
                        val s3Object = SeverityObject()
                        s3Object.cosmeticType = CosmeticType.Other.value
                        s3Object.severity = s3
                        ingridient.severities.add(s3Object)
                        it.copyToRealm(ingridient)
                    }
                }
            }
            // The version is written inside the transaction block with commit, so the stored
            // version is updated synchronously in the same block as the ingredient writes.
            val editor = sharedPreferences.edit()
            editor.putInt("databaseVersion", databaseVersion)
            editor.commit()
        }
    }

    fun createConfigs() {
        val cosmeticTypes = CosmeticType.values()
        for (type in cosmeticTypes) {
            // Re-queried for every cosmetic type; a type gets a new Configuration only when none
            // exists, so repeated calls are idempotent and resetConfig relies on this to rebuild a
            // deleted one.
            val configs = realm.where(Configuration::class.java).findAll()
            val typeConfigs = configs.filter {
                it.cosmeticType == type.value
            }
            if (typeConfigs.size == 0) {
                realm.executeTransaction {
                    val configuration = Configuration()
                    configuration.cosmeticType = type.value
                    // Each configuration receives one IngridientConfig per group, with the
                    // recommendation level and colour that group gives for this cosmetic type.
                    for (group in Groups.allCases()) {
                        val config = IngridientConfig()
                        config.ingridientType = group.value
                        config.recomendationLevel = group.recomendationLevel(type).value
                        config.colorHex = group.color(type).value
                        configuration.ingridientConfigs.add(config)
                    }
                    it.copyToRealm(configuration)
                }
            }
        }
    }

    fun saveScanItem(
        name: String,
        itemID: String,
        ingridients: ArrayList<IngridientDTO>,
        foundCgNotAproved: ArrayList<IngridientDTO>,
        foundCgCaution: ArrayList<IngridientDTO>,
        foundCgAprowedWax: ArrayList<IngridientDTO>,
        type: CosmeticType,
        isTemporary: Boolean = false,
        onComplete: (String) -> Unit
    ) {
        if (isTemporary) {
            // Saving a temporary item first deletes every existing temporary item, so at most one
            // saved temporary item is left after this call.
            cleanTemporary()
        }

        val realmIngridients = realm.where(Ingridient::class.java).findAll()
        var newScanItem = ScanItem()
        // A non-empty itemID edits the stored item with that id, and first throws if none exists;
        // an empty itemID builds a new unmanaged item with the given title, type and temporary
        // flag.
        if (itemID != "") {
            newScanItem = realm.where(ScanItem::class.java).findAll()
                .first { it.id == itemID }
        } else {
            newScanItem.title = name
            newScanItem.cosmeticType = type.value
            newScanItem.isTemporary = isTemporary
        }
        realm.executeTransaction {

            if (itemID != "") {
                // As in updateIngredients, only links with id below 1000000 are cleared before the
                // new lists are appended.
                newScanItem.ingridients.removeAll { it.id < 1000000 }
                newScanItem.foundCgCaution.removeAll { it.id < 1000000 }
                newScanItem.foundCgNotAproved.removeAll { it.id < 1000000 }
                newScanItem.foundCgAprowedWax.removeAll { it.id < 1000000 }
            }

            for (item in ingridients) {
                // Every DTO id must match a stored ingredient; first throws NoSuchElementException
                // otherwise, and the exception escapes the transaction block.
                val ingridient = realmIngridients.first { it.id == item.id }
                newScanItem.ingridients.add(ingridient)
            }
            for (item in foundCgNotAproved) {
                val ingridient = realmIngridients.first { it.id == item.id }
                newScanItem.foundCgNotAproved.add(ingridient)
            }
            for (item in foundCgCaution) {
                val ingridient = realmIngridients.first { it.id == item.id }
                newScanItem.foundCgCaution.add(ingridient)
            }
            for (item in foundCgAprowedWax) {
                val ingridient = realmIngridients.first { it.id == item.id }
                newScanItem.foundCgAprowedWax.add(ingridient)
            }
            it.copyToRealm(newScanItem)
            // The callback runs inside the transaction block, before the transaction commits.
            onComplete(newScanItem.id)
        }

    }

    fun cleanTemporary() {
        // The filter runs in memory over all scan items before the transaction starts, and the
        // delete loop removes each match.
        val items = realm.where(ScanItem::class.java).findAll().filter { it.isTemporary }
        realm.executeTransaction {
            for (item in items) {
                item.deleteFromRealm()
            }
        }
    }

    fun updateSelection(planItem: WashPlanItem, isSelected: Boolean) {
        realm.executeTransaction {
            planItem.isSelected = isSelected
        }

    }

    fun addUniqItems(plan: WashPlan, selected: ArrayList<ScanItemDTO>, custom: String) {
        // A plan attached to a Realm must be changed inside a transaction, while an unmanaged
        // plan, for example one not yet saved through saveWashPlan, is changed directly; both
        // branches apply the same rules.
        if (plan.realm != null) {
            realm.executeTransaction {
                for (s in selected) {
                    // Titles are recomputed on every pass, so a title added earlier in this call
                    // also blocks a later case-insensitive duplicate from selected, e.g. "Mask"
                    // and "mask" add one item.
                    val allNames = plan.washPlanItems.map {
                        it.title.toLowerCase()
                    }
                    if (!allNames.contains(s.title.toLowerCase())) {
                        val newItem = WashPlanItem()
                        newItem.title = s.title
                        newItem.cosmeticType = s.cosmeticType
                        plan.washPlanItems.add(newItem)
                    }
                }
                // The custom title is added without any duplicate check and gets cosmeticType -1.
                if (custom != "") {
                    val newItem = WashPlanItem()
                    newItem.title = custom
                    newItem.cosmeticType = -1
                    plan.washPlanItems.add(newItem)
                }
            }
        } else {
            for (s in selected) {
                val allNames = plan.washPlanItems.map {
                    it.title.toLowerCase()
                }
                if (!allNames.contains(s.title.toLowerCase())) {
                    val newItem = WashPlanItem()
                    newItem.title = s.title
                    newItem.cosmeticType = s.cosmeticType
                    plan.washPlanItems.add(newItem)
                }

            }
            if (custom != "") {
                val newItem = WashPlanItem()
                newItem.title = custom
                newItem.cosmeticType = -1
                plan.washPlanItems.add(newItem)
            }
        }
    }

    fun updatePlanDateAndTitle(plan: WashPlan, date: Date, title: String, comment: String) {
        if (plan.realm != null) {
            realm.executeTransaction {
                plan.title = title
                plan.date = date
                plan.comment = comment
            }
        } else {
            plan.title = title
            plan.date = date
            plan.comment = comment
        }
    }

    fun saveImage(itemID: String, imageArray: String, isLeft: Boolean) {
        // Uses its own Realm instance from getNewRealmInstance instead of the shared field, and
        // closes it before returning.
        val realmImage = RealmInitializer.getNewRealmInstance(context)

        val scanItems = realmImage.where(ScanItem::class.java).findAll().filter {
            it.id == itemID
        }
        if (scanItems.size > 0) {
            val scanItem = scanItems[0]
            if (scanItem != null) {
                realmImage.executeTransaction {
                    // isLeft chooses the field: true writes frontImage, false writes
                    // ingridientsImage; an unknown itemID changes nothing.
                    if (isLeft) {
                        scanItem.frontImage = imageArray
                    } else {
                        scanItem.ingridientsImage = imageArray
                    }
                }
            }
        }
        realmImage.close()
    }

    fun deleteImage(scanItem: ScanItem, isLeft: Boolean) {
        realm.executeTransaction {
            if (isLeft) {
                // Clearing an image stores an empty string rather than null.
                scanItem.frontImage = ""
            } else {
                scanItem.ingridientsImage = ""
            }
        }
    }

    fun config(cosmetictype: CosmeticType): ConfigurationDTO {
        // first throws when no configuration exists for the type, so callers depend on
        // createConfigs having run.
        val configuration = realm.where(Configuration::class.java).findAll().filter {
            it.cosmeticType == cosmetictype.value
        }.first()
        if (configuration != null) {
            // return valid configuration
            return ConfigurationDTO(configuration)

        } else {
            //return default configuration
            return ConfigurationDTO(Configuration())
        }
    }

    fun resetConfig(cosmeticType: CosmeticType):String {
        val configuration = realm.where(Configuration::class.java).findAll().filter {
            it.cosmeticType == cosmeticType.value
        }.first()
        if (configuration != null) {
            realm.executeTransaction {
                configuration.deleteFromRealm()
            }
        }
        // Deleting and then calling createConfigs rebuilds this type's configuration from the
        // group defaults and leaves other types untouched.
        createConfigs()
        return ""
    }

    fun updateColor(id: String, color: String) {
        // IngridientConfig rows are looked up by their own id, not by group or cosmetic type; an
        // unknown id makes first throw.
        val configuration = realm.where(IngridientConfig::class.java).findAll().filter {
            it.id == id
        }.first()
        if (configuration != null) {
            realm.executeTransaction {
                configuration.colorHex = color
            }
        }

    }

    fun updateRating(id: String, rating: RecommendedType) {
        val configuration = realm.where(IngridientConfig::class.java).findAll().filter {
            it.id == id
        }.first()
        if (configuration != null) {
            realm.executeTransaction {
                configuration.recomendationLevel = rating.value
            }
        }

    }

    fun scanItemsAll(): ArrayList<ScanItem> {
        val scanItems = realm.where(ScanItem::class.java).findAll()
        return ArrayList(scanItems)
    }

    fun scanItems(): ArrayList<ScanItemDTO> {
        // Temporary items are excluded, and each DTO is given its rating from recomendationLevel,
        // which runs the config lookup once per item.
        val scanItems = realm.where(ScanItem::class.java).findAll().filter { r -> !r.isTemporary }
        return ArrayList(scanItems.map {
            ScanItemDTO(
                it,
                context,
                recomendationLevel(it)
            )
        })
    }

    fun configurations(): ArrayList<Configuration> {
        val configurations = realm.where(Configuration::class.java).findAll()
        return ArrayList(configurations)
    }


    /**
     * Starts at Recommended and keeps the recommendation with the lowest value among groups that
     * contain at least one of the item's ingredients; e.g. if matching groups have values 1 and 3
     * and Recommended has a higher value, the result is the value-1 recommendation. Groups with no
     * matching ingredient are ignored.
     */
    fun recomendationLevel(scanItem: ScanItem): RecommendedType {
        val configs = config(CosmeticType.fromInt(scanItem.cosmeticType))
        var level = RecommendedType.Recommended
        for (conf in configs.ingridientConfigs) {
            val someIngridients = scanItem.ingridients.filter {
                conf.group().containValue(it.id)
            }
            if (someIngridients.size > 0) {
                if (conf.recomendation().value < level.value) {
                    level = conf.recomendation()
                }
            }

        }
        return level
    }

    fun washPlans(): ArrayList<WashPlanDTO> {
        val plans = realm.where(WashPlan::class.java).findAll()
        return ArrayList(plans.map { WashPlanDTO(it) })
    }

    fun scanItemsRaw(): ArrayList<ScanItem> {
        val scanItems = realm.where(ScanItem::class.java).findAll().filter { r -> !r.isTemporary }
        return ArrayList(scanItems)
    }

    fun renameItem(name: String, item: ScanItemDTO, completion: (Boolean) -> Unit) {
        // The title check is exact and case-sensitive and covers all scan items, temporary ones
        // included; a clash reports false through completion without renaming.
        val alreadyExists = realm.where(ScanItem::class.java).findAll().filter { it.title == name }
        if (alreadyExists.size == 0) {
            val  resetableItem = realm.where(ScanItem::class.java).findAll().first { it.id == item.id }
            if (resetableItem != null) {
                realm.executeTransaction {
                    resetableItem.title = name
                }
                completion(true)
            } else {
                completion(false)
            }
        } else {
            completion(false)
        }
    }

    fun updateIsFavorite(id: String, isFavorite: Boolean) {
        // first throws when no scan item has this id; otherwise only the favourite flag changes.
        val isFavCandidat = realm.where(ScanItem::class.java).findAll().first {
            it.id == id
        }
        if (isFavCandidat != null) {
            realm.executeTransaction {
                isFavCandidat.isFavorite = isFavorite
            }
        }
    }

    fun deleteItem(item: ScanItemDTO) {
        // The DTO is matched to its stored item by id, and first throws when the item is missing.
        val deletableItem = realm.where(ScanItem::class.java).findAll().first { it.id == item.id }
        if (deletableItem != null) {
            realm.executeTransaction {
                deletableItem.deleteFromRealm()
            }
        }
    }

    fun deleteWashPlan(item: WashPlanDTO) {
        val deletableItem = realm.where(WashPlan::class.java).findAll().first { it.id == item.id }
        if (deletableItem != null) {
            realm.executeTransaction {
                deletableItem.deleteFromRealm()
            }
        }

    }

    fun deleteWashPlanItem(item: WashPlanItemDTO, plan: WashPlan) {
        // Plan items are matched by title, so when two items share a title the first one is
        // removed; a title with no match makes first throw.
        val deletableItem = plan.washPlanItems.first { it.title == item.title }
        if (deletableItem != null) {
            if (plan.realm == null) {
                plan.washPlanItems.remove(deletableItem)
            } else {
                realm.executeTransaction {
                    plan.washPlanItems.remove(deletableItem)
                }
            }

        }
    }

    fun renameWashPlanItem(item: WashPlanItemDTO, plan: WashPlan, newName: String) {
        val resetableItem = plan.washPlanItems.first { it.title == item.title }
        if (resetableItem != null) {
            // Same managed/unmanaged split as deleteWashPlanItem: the transaction is only used
            // when the plan is attached to a Realm.
            if (plan.realm == null) {
                resetableItem.title = newName
            } else {
                realm.executeTransaction {
                    resetableItem.title = newName
                }
            }
        }
    }

}
