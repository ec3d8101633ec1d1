// Stand-in for the in-app billing helper's purchase (util/Purchase, not in the project): the app reads
// nothing from it, the purchase's data comes back with the activity result.
package com.drarinex.casino.util;

public class Purchase {
}
