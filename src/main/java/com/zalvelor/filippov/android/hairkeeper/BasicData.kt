/*
 * Builds one flat list of ingredient name entries by splitting the comma-separated value string of
 * each category class and joining the pieces in the order listed.
 */
package com.zalvelor.filippov.android.hairkeeper

class BasicData {
    /**
     * Split does not trim, so an entry keeps any space that followed a comma, and a name found in
     * two categories appears twice in the list.
     */
    val ingridients = MildDetergents().value.split(",") +
            Alergens().value.split(",") +
            DryingAlcohol().value.split(",") +
            Emolients().value.split(",") +
            EmolientsNextPart().value.split(",") +
            EmolientsNextPartTwo().value.split(",") +
            GentleDetergents().value.split(",") +
            HarshDetergents().value.split(",") +
            Humectants().value.split(",") +
            Proteins().value.split(",") +
            Silicones().value.split(",") +
            VeryGentleDetergents().value.split(",") +
            CGNotAproved().value.split(",") +
            CGCaution().value.split(",") +
            CGAprovedWax().value.split(",") +
            PreservativesNatural().value.split(",") +
            PreservativesSyntetic().value.split(",") +
            Paraben().value.split(",") +
            Formaldegid().value.split(",") +
            AntioxidantSyntetic().value.split(",") +
            AntioxidantNatural().value.split(",")
}
