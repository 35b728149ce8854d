/*
 * Handles the single request method cenbdiUpdateVirtualTree, which creates, modifies or deletes a
 * virtual tree and its elements in one database transaction. execute borrows a pooled connection,
 * turns auto-commit off, dispatches to updateVirtualTree and hands the connection back to the pool
 * in a finally block. updateVirtualTree validates the request and stops early when
 * checkElimination blocks the requested deletions. Otherwise it applies the tree action, deletes
 * rows marked "D", gives the remaining rows dotted hierarchical codes through generateCodes,
 * inserts rows marked "A" and commits. Any failure rolls back and is reported as a
 * BusinessRuleException.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceVirtualTreeHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiUpdateVirtualTree;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiUpdateVirtualTreeElement;
import com.cydenex.ocen.bdi.funexp.helper.ComparatorIdVirtualElem;
import com.cydenex.ocen.bdi.funexp.servlets.CenBdiVirtualTreeOUTResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.CenBdiVirtualTreeRequestDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICenBdiVirtualTreeOUTResult;
import com.cydenex.ocen.bdi.funexp.servlets.ICenBdiVirtualTreeRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

public class CenBdiVirtualTree implements Service {
    /**
     * Base name of the bundle that holds the localized error messages; every lookup casts the
     * loaded bundle to CenResourceBundle or CenBdiResourceBundle.
     */
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
    
    /**
     * Message key formatted with CEN_ERROR_DELETE_VIRTUAL_TREE as its only placeholder argument
     * when deletions are blocked.
     */
    private final String CEN_ERR_REG_ASSOCI = "CantMakeActionAssociatedRegsFound";
    private final String CEN_ERROR_DELETE_VIRTUAL_TREE = "deleteVirtualTree";    
    /**
     * Tree action codes compared case-sensitively with getTreeAction; any other value runs no tree
     * action, but the element rows are still processed.
     */
    private static final String ACCION_ALTA = "N";
    private static final String ACCION_MODIFICACION = "M";
	private static final String ACCION_BORRADO = "E";

	/**
	 * Row action that inserts a new element; deletion rows use the literal "D" instead of a
	 * constant.
	 */
	private static final String ACCION_ALTA_ELEMENTO = "A";
	
    public Result execute(Request request)
            throws BusinessRuleException, InvalidResult, InvalidRequest {
        Result rs = null;
        Language language = null;
        Country pais = null;
        Method metodo = null;
        String methodName = null;
        Pool dbPool = null;
        Connection conn = null;
        String db = null;
        Log logInstance = null;


        try {
            logInstance = Log.getInstance();
            language = request.getLanguage();
            pais = request.getCountry();
            metodo = request.getMethod();
            methodName = metodo.getMethodName();
            ResourceBundle errorBundle = null;

            // The locale comes from the request's language and country, and the same bundle also
            // yields the database profile name used for the pool.
            errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                                                   new Locale(language.
                                                           getLanguageCode(),
                                                           pais.getCountryCode()));
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(db, getClass().getName());
            try {
                // With auto-commit off, every write in updateVirtualTree becomes durable only
                // through its single commit or is undone by its rollback.
                conn.setAutoCommit(false);
            } catch (SQLException ex) {
                logInstance.error("[" +
                                  new Timestamp(System.currentTimeMillis()).
                                  toString() +
                                  "]: Error [" + ex.toString() + "]");
                throw new BusinessRuleException(-100,
                                                ((CenResourceBundle) errorBundle).getString(this.
                        CEN_ERR_OPERATING_DB), ex.toString());
            }

            logInstance.detail("[" +
                               new Timestamp(System.currentTimeMillis()).
                               toString() +
                               "]: INICIO FUNCION - Método llamado :[" +
                               methodName + "]");


            // This is the only method name accepted; any other name throws before rs is assigned,
            // so rs.setMethod is reached only with a real result.
            if (methodName.compareTo("cenbdiUpdateVirtualTree") == 0) {
                rs = updateVirtualTree(conn, errorBundle, request);
            } else {
                throw new BusinessRuleException(((CenResourceBundle) errorBundle).
                                                getString(this.
                        CEN_ERR_UNKNOWN_METHOD), -100);
            }
        } finally {
            // Runs on success and on every exception, so the connection always goes back to the
            // pool; conn is still null if obtaining it failed.
            if (conn != null) {
                dbPool.freeConnection(db, getClass().getName(), conn);
                conn = null;
            }
        }

        rs.setMethod(metodo);

        logInstance.detail("[" +
                           new Timestamp(System.currentTimeMillis()).
                           toString() +
                           "]: FIN FUNCION");


        return rs;
    }


    /**
     * Returns one of two results: an error result with iderror -1 that lists the blocked element
     * ids, or a success result with iderror 0 and the message "OK". Both carry the tree id.
     */
    private ResultDOMImpl updateVirtualTree(Connection conn,
                                            ResourceBundle errorBundle,
                                            Request request) throws
            BusinessRuleException, InvalidResult, InvalidRequest {
    	TreeMap hTree = null;
        Map hCodes = null;
        Map hResultCodes = null;
        ArrayList listCodCont = null;
        Long idTree = null;
        
        CenBdiUpdateVirtualTree insVirtualTree = null;
        String codElem = null;
        String codElemPadre = null;
        CenBdiUpdateVirtualTreeElement virtualTreeElement = null;

        Collection listHijos = null;
        

		long maxIdHijos = 0;
        
        boolean companyFlag =false;
        
        Log logInstance = Log.getInstance();

        ICenBdiVirtualTreeRequest rq = (CenBdiVirtualTreeRequestDOMImpl) request;
        ICenBdiVirtualTreeRequest.TreeItems rqTrIt = rq.getTreeItems();
        ICenBdiVirtualTreeRequest.TreeItems.Row rqRow = null;
        
        CenBdiVirtualTreeOUTResultDOMImpl result = null;
        result = new CenBdiVirtualTreeOUTResultDOMImpl();

		// The header and the bundle are passed to every helper below together.
		CenRqHeaderData stHeader = new CenRqHeaderData(request, conn);

        try {
            // Both kinds of validation failure become code -100, each with its own message key.
            rq.validateMandatoryFields();
        } catch (InvalidValueFormatException ex) {
            logInstance.error("[" +
                              new Timestamp(System.currentTimeMillis()).
                              toString() +
                              "]: Error [" + ex.toString() +"]");
            throw new BusinessRuleException(-100,
                                            ((CenResourceBundle) errorBundle).
                                            getString(this.
                    CEN_ERR_INVALID_REQUEST_XML_FORMAT),
                                            ex.toString());
        } catch (MissingMandatoryFieldException ex) {
            logInstance.error("[" +
                              new Timestamp(System.currentTimeMillis()).
                              toString() +
                              "]: Error [" + ex.toString() + "]");
            throw new BusinessRuleException(-100,
                                            ((CenResourceBundle) errorBundle).
                                            getString(this.
                    CEN_ERR_MISSING_MANDATORY_FIELD),
                                            ex.toString());
        }
        try {
            insVirtualTree = new CenBdiUpdateVirtualTree(rq.getTreeId(), rq.getTreeName(), rq.getModule(),stHeader, errorBundle);
            // Starts as the request's tree id; for action "N" it is replaced by the id returned
            // from newVirtualTree.
            idTree = rq.getTreeId();

			long numRow = rqTrIt.getRowCount();

			
			List ids_elements = new ArrayList(0);
			List ids_elements_result = new ArrayList(0);
			// First pass collects the getIdFunc value of every row whose action is "D" so that all
			// deletions can be checked together.
			for (int i = 0; i < numRow; i++) {
				rqRow = rqTrIt.getRow(i);
										
				if (rqRow.getAction().equals("D")) {
					ids_elements.add(new Long(rqRow.getIdFunc()));
				}	
			}

			if (ids_elements.size() > 0) {
				// A nonzero return blocks the whole request; the helper fills ids_elements_result,
				// and its element at index 1 is read as a list of Long element ids. No tree or
				// element change has been made by this method yet.
				if (CenBdiInterfaceVirtualTreeHelper.
					checkElimination(stHeader, 
									 idTree, 
									 ids_elements,
									 rq.getModule(),
									 ids_elements_result,
									 errorBundle) != 0) {
					ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors lListTreeItemsErrors = new ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors();
					result.setIdTree(idTree);
					result.setIderror(new Long(-1));
					// The placeholder is filled with the literal key name "deleteVirtualTree", not
					// with a looked-up text.
					result.setErrormessage(String_helper.
										   format(((CenBdiResourceBundle) errorBundle).
												  getString(this.CEN_ERR_REG_ASSOCI),
												  new Object[] {this.CEN_ERROR_DELETE_VIRTUAL_TREE}));
					for (int i = 0 ; i < ((List)ids_elements_result.get(1)).size() ; i++) {
						ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors.TreeItem lTreeItem = new ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors.TreeItem();
						lTreeItem.setIdElemento((Long)((List)ids_elements_result.get(1)).get(i));
						lListTreeItemsErrors.addTreeItem(lTreeItem);
					}
					
					result.setListTreeItemsErrors(lListTreeItemsErrors);	
					
					return result;						
				}				
			}
			
            // The three checks are independent; "E" also sets numRow to 0, so all three row loops
            // and generateCodes are skipped.
            if (rq.getTreeAction().equals(CenBdiVirtualTree.ACCION_ALTA)) {
                idTree = insVirtualTree.newVirtualTree();
            }

            if (rq.getTreeAction().equals(CenBdiVirtualTree.ACCION_MODIFICACION)) {
                insVirtualTree.updateVirtualTree();
            }
            
            if (rq.getTreeAction().equals(CenBdiVirtualTree.ACCION_BORRADO)) {
                insVirtualTree.deleteVirtualTree();
                numRow = 0;
            }
			
			// hTree maps element id to parent id. generateCodes reads a parent's entry from
			// hCodes, so a parent that is itself in hTree has to sort before its children here,
			// otherwise the lookup returns null. hCodes maps an id to a list of [code, highest
			// child counter].
			hTree = new TreeMap(new ComparatorIdVirtualElem());
            hCodes = new HashMap();
			for (int i = 0; i < numRow; i++) {
				rqRow = rqTrIt.getRow(i);
				
				virtualTreeElement = new CenBdiUpdateVirtualTreeElement(
						 rqRow.getIdVirtualElem(), stHeader, errorBundle);
				// Deleted rows are kept out of hTree, so they take no code and no counter value.
				if (rqRow.getAction().equals("D")) {
                    virtualTreeElement.deleteVirtualTreeElement();
				} else {
					// Parents of "0" (roots) and ids starting with "-" get no database lookup, so
					// a "-" parent only gets a code if it appears earlier in hTree.
					if (!(rqRow.getIdVirtualParent().startsWith("-"))) {
						if (!(rqRow.getIdVirtualParent().equals("0")))
							if (!hCodes.containsKey(rqRow.getIdVirtualParent())) {
								listCodCont = new ArrayList(2);
								listCodCont.add(rqRow.getIdVirtualParent());
			
								virtualTreeElement.setCodElemArbolPadre(rqRow.
										getIdVirtualParent());
								virtualTreeElement.setIdArbol(idTree);
								
								maxIdHijos = virtualTreeElement.getMaxIdHijos();
	
								listCodCont.add((new Long(maxIdHijos)));
								hCodes.put(rqRow.getIdVirtualParent(), listCodCont);
							}
					}
                    
					// Every row that is not "D" is added, so rows with actions other than "A" also
					// use up counter values even though only "A" rows are inserted.
					hTree.put(rqRow.getIdVirtualElem(),	rqRow.getIdVirtualParent());

				}
			}
			
			// When numRow is 0, hResultCodes stays null, which is harmless because the insert loop
			// below does not run.
			if (numRow != 0) {
                hResultCodes = generateCodes(hTree, hCodes, idTree);	
            }
			
			for (int i = 0; i < numRow; i++) {
				rqRow = rqTrIt.getRow(i);
	
				// Only "A" rows are written; the element's code and its parent's code are both
				// read from the generated map.
				if (rqRow.getAction().equals(ACCION_ALTA_ELEMENTO)) {
					listCodCont = (ArrayList) hResultCodes.get(rqRow.getIdVirtualElem());
					codElem = (String) listCodCont.get(0);

					// root elements have no parent code
					codElemPadre = null;
					if (!rqRow.getIdVirtualParent().equals("0")) {
						listCodCont = (ArrayList) hResultCodes.get(rqRow.
								getIdVirtualParent());
						codElemPadre = (String) listCodCont.get(0);
					}
					
					// Any value other than "0", including an empty string, sets the flag.
					if (rqRow.getCompanyFlag().equals("0")){
						companyFlag = false;
					} else {
						companyFlag = true;
					}
					
					// Long.valueOf throws NumberFormatException on a non-numeric id; the generic
					// handler below catches it and rolls back.
					virtualTreeElement = new CenBdiUpdateVirtualTreeElement(
							 codElem, codElemPadre, idTree, Long.valueOf(rqRow.getIdFunc()),
							 Long.valueOf(rqRow.getIdFuncParent()), companyFlag, stHeader, errorBundle);
					virtualTreeElement.newVirtualTreeElement();
                }

			}
			
            // A single commit covers the tree action, the deletions and the inserts.
            conn.commit();
        } catch (SQLException sqle) {
            logInstance.error("[" +
                              new Timestamp(System.currentTimeMillis()).
                              toString() +
                              "]: Error [" + sqle.toString() + "]");
            // If the rollback itself fails, its error is reported and the original SQL error is
            // only logged.
            try {
                conn.rollback();
            } catch (SQLException ex) {
                Object[] errores = { ex.toString() };
                throw new BusinessRuleException(((CenResourceBundle) errorBundle).
                                                getString(this.
                        CEN_ERR_OPERATING_DB, errores), -100);
            }
            Object[] errores = { sqle.toString() };

            throw new BusinessRuleException(((CenResourceBundle) errorBundle).
                                            getString(this.CEN_ERR_OPERATING_DB,
                    errores), -100);
        } catch (Exception e) {
            logInstance.error("[" +
                              new Timestamp(System.currentTimeMillis()).
                              toString() +
                              "]: Error [" + e.toString() + "]");
            try {
                conn.rollback();
            } catch (SQLException ex) {
                Object[] errores = { ex.toString() };
                throw new BusinessRuleException(((CenResourceBundle) errorBundle).
                                                getString(this.
                        CEN_ERR_OPERATING_DB, errores), -100);
            }
            throw new BusinessRuleException(e.getMessage(), -1);
        }
        result.setIdTree(idTree);
        result.setIderror(new Long(0));
        result.setErrormessage("OK");

        return result;
    }

   /**
    * Walks hTree in comparator order and returns hCodes with one entry added per element. A root
    * (parent "0") gets the tree id as its code and counter 0. Any other element gets its parent's
    * code, a dot and the parent's counter plus one. For tree 7 with root R and children A and B,
    * the codes are R "7", A "7.1", B "7.2", and R's counter ends at 2. Several roots all receive
    * the same code "7".
    */
   Map generateCodes(TreeMap hTree, Map hCodes, Long idTree) {
    ArrayList listCodCont = null;
    ArrayList listCodContFather = null;
    Set setElemTree = null;
    Iterator itSet = null;
    String elemTree = null;
    String elemTreeFather = null;
    String codeFather = null;
    long contFather = 0;
    StringBuffer cod = null;
    
    setElemTree = hTree.keySet();
    itSet = setElemTree.iterator();

    while (itSet.hasNext()) {
        elemTree = (String) itSet.next();
        elemTreeFather = (String) hTree.get(elemTree);
        if (elemTreeFather.equals("0")) {
            listCodCont = new ArrayList(2);

            listCodCont.add(idTree.toString());
            listCodCont.add(new Long(0));
            hCodes.put(elemTree, listCodCont);
        } else {
            // Null when the parent was neither looked up earlier nor visited as a key before this
            // child, which leads to a NullPointerException on the next line.
            listCodCont = (ArrayList) hCodes.get(elemTreeFather);

            codeFather = (String) listCodCont.get(0);
            contFather = ((Long)listCodCont.get(1)).longValue();

            cod = new StringBuffer();

            cod.append(codeFather).append(".");
            contFather = contFather + 1;
            cod.append(contFather);

            listCodCont = new ArrayList(2);
            listCodCont.add(cod.toString());
            listCodCont.add(new Long(0));

            hCodes.put(elemTree, listCodCont);
            // The parent's counter is written back so that its next child gets the following
            // number.
            listCodContFather = (ArrayList) hCodes.get(elemTreeFather);
            listCodContFather.set(1, new Long(contFather));

        }
    }
  return hCodes;
}

}
