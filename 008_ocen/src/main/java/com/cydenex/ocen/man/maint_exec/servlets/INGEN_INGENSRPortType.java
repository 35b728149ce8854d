/*
 * Remote contract for createMXSR, which takes request parameters, a node interface configuration
 * and a caller-supplied JDBC connection, and may throw remote, business-rule or SQL exceptions.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;

public interface INGEN_INGENSRPortType extends Remote {
	CreateMXSRResponseType createMXSR(CreateMXSRType parameters, CenbdtInterfaseConfigNodo config, Connection conn) throws RemoteException, CenBusinessRuleException, SQLException;
}
