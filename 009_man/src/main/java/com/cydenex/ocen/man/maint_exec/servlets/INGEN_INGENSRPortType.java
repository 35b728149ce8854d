/*
 * Declares one RMI remote operation, createMXSR, which takes request parameters plus a node
 * configuration and may fail with RemoteException or CenBusinessRuleException.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/* Remote interface for Service */
public interface INGEN_INGENSRPortType extends Remote
{
    CreateMXSRResponseType createMXSR( CreateMXSRType parameters, CenbdtInterfaseConfigNodo oNodoConfig) throws RemoteException, CenBusinessRuleException;
}
