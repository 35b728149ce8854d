// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEIdeal.impl;

public class ComponenteContableImpl extends com.cydenex.div.components.SIEIdeal.ComponenteContable {
}
