// Stand-in for the in-app billing helper's inventory (util/Inventory, not in the project): the app
// reads nothing from it.
package com.drarinex.casino.util;

public class Inventory {
}
