/*
 * Adds nothing of its own; all behaviour is inherited from CenManServlet.
 */
package com.cydenex.ocen.man.inventory.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManInvEquipRegulationDesAssocServlet extends CenManServlet {

}
