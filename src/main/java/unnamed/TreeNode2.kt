/*
 * Tree node: a Config value, Item children and a nullable parent.
 */
package unnamed

class TreeNode2(val value: Config, val children: List<Item>, val parent: TreeNode2?)
