/*
 * Serves element-detail requests. execute opens a pooled database connection under a profile read
 * from the locale's resource bundle, then sends the request to a single-element lookup or to a
 * batch export lookup, chosen by the method name. Both paths build a CenRqHeaderData over that
 * connection, resolve a functional id and an inventory id, and pass them to
 * CenBdiGetElementDetailHelper.getDetail. They turn the data into an XML result with fillXML or
 * fillXMLNew and commit on success. Failures reach the caller as BusinessRuleException with a
 * localized message and a numeric code, and a connection once obtained goes back to the pool.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGenerateCodeHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGetElementDetailHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DetailRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.DetailResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ExportDetailOutResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ExportDetailRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailResult;
import com.cydenex.ocen.bdi.bdinst.servlets.IExportDetailRequest;
import com.cydenex.ocen.bdi.persistence.CenBdiElementDetailData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiGetElementDetail implements Service
{
	/**
	 * Base name of the resource bundle loaded for the request's language and country; it gives
	 * both the database profile and the error texts.
	 */
	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    /**
     * Keys into that bundle for localized error messages; the keys that take arguments are filled
     * from an Object array through CenBdiResourceBundle.getString.
     */
    private final String CEN_ERR_REG_EXI="RegisterNotFound";
    private final String CEN_ERR_DATABASE= "ErrorWhileOperatingDatabase";
    private final String CEN_ERR_CORRUPTED_DATA="CorruptedData";
    private final String CEN_ERR_CONCEPT_EMPTY="ConceptIsEmptyInRequestXML";
    private final String CEN_ERR_COD_FUNC_NOT_FOUND="CodFunctionalNotFound";
    private final String CEN_ERR_COD_INV_NOT_FOUND="CodInventoryNotFound";

    /**
     * Entry point of the service. If the method name matches neither handler, the result stays the
     * empty ResultDOMImpl created here, and it is still returned with the request's method set on
     * it.
     */
    public Result execute(Request request) throws
                                        BusinessRuleException,
                                        InvalidResult,
                                        InvalidRequest 
	{
		Result rs = new ResultDOMImpl();
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
        ResourceBundle bundle = null;
        String db = null;
        Pool dbPool = null;
        Connection con = null;

        //	*****************************************************************
        //	  PROCESANDO LA PETICION
        //	*****************************************************************
        try
        {                   
        	// The bundle must load before the connection is opened, because the database profile
        	// name is read from it.
        	bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

            db = CenFilePropertiesHelper.getProfileNameBDI (bundle);
            //conexion a la base de datos....
            dbPool = Pool.getInstance();
            con = dbPool.getConnection(db, this.getClass().getName());
            // With auto-commit off, nothing a handler writes becomes permanent until that handler
            // calls commit.
            con.setAutoCommit(false);

            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = null;

            methodName  = method.getMethodName();

            // The two names differ, so at most one handler runs, and its result replaces the
            // default one.
            if (methodName.compareTo("getElementDetail") == 0)
            {
                    rs = getElementDetail(con, request);
            }

            if (methodName.compareTo("CenBdiGetExportElementDetail") == 0)
            {
                    rs = getExportElementDetail(con, request);
            }
        }
        catch (BusinessRuleException e)
        {
                throw e;
        }
        catch (InvalidResult e)
        {
                throw e;
        }
        catch (InvalidRequest e)
        {
                throw e;
        }
        catch (SQLException e)
        {
                // Checked exceptions the service interface does not declare are wrapped with code
                // -1. The three declared types are rethrown above, so they keep their own codes.
                throw new BusinessRuleException(e.getMessage(), -1);
        }
        catch (Exception e)
        {
                throw new BusinessRuleException(e.getMessage(), -1);
        }
        finally
        {       
                // The connection is non-null only if getConnection succeeded, so a failure while
                // loading the bundle or the profile skips the release.
                if (con !=null)
                {
                        dbPool.freeConnection(db,this.getClass().getName(), con);
                        con = null;
                }
        }
        // This runs only when no exception escaped, so the method is set on whichever result the
        // handler produced.
        rs.setMethod(method);
        return(rs);
    }


    /**
     * Returns the detail of one element, identified by its functional and inventory ids.
     *
     * @param		con
     * @param		request
     * @return 		DetailResultDOMImpl
     * @exception      InvalidResult, InvalidRequest, BusinessRuleException
     */
    private DetailResultDOMImpl getElementDetail (Connection con, Request request) throws
                                                                        InvalidResult,
                                                                        InvalidRequest,
                                                                        BusinessRuleException
    {

        // The cast assumes the framework built this request as a DetailRequestDOMImpl for this
        // method name; any other type gives a ClassCastException, which becomes a -1 error.
        DetailRequestDOMImpl rq = (DetailRequestDOMImpl)request;

        IDetailRequest.Code rq_code = rq.getCode();
        IDetailResult.Code rs_detail = new IDetailResult.Code();
        DetailResultDOMImpl rs = new DetailResultDOMImpl();
                
        CenBdiElementDetailData elementDetailData = new CenBdiElementDetailData();
        CenRqHeaderData header=null;
        ResourceBundle bundle=null;
        /*--------------------------------------------------------------------*/
        try
        {		
                bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
                // The header wraps the request together with the open connection, and the helper
                // reads through it.
                header = new CenRqHeaderData(request,con);
                con.setAutoCommit(false);

                String id_sequential_funtional = rq_code.getIdFuntional();
                String id_sequential_inventory = rq_code.getIdInventory(); 

                // The fixed 4 passed here is also passed to fillXML below, so the data that is
                // fetched and the XML that is written agree.
                elementDetailData = CenBdiGetElementDetailHelper.getDetail(header, id_sequential_funtional, id_sequential_inventory, 4);                
                rs_detail = CenBdiGetElementDetailHelper.fillXML(elementDetailData, request, 4);               
                rs.addCode(rs_detail);
                // The commit comes only after the XML is built, so a failure in either step leaves
                // the transaction uncommitted.
                con.commit();
               
                return(rs);
        }
        catch (SQLException e)
        {
                Object[] errores = {e.toString()};
                // Database errors get the localized database message with the exception text as
                // its argument and code -100, which keeps them apart from the not-found errors
                // (100) and other errors (-1).
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores), -100);
        }
        catch (BusinessRuleException e)
        {       
                // This catch comes before the general Exception catch so that the helper's
                // business errors keep their message and code and are not wrapped.
                throw e;
        }
        catch (Exception e)
        {
                throw new BusinessRuleException(e.getMessage(), -1);
        }
    }

    /**
     * Returns the details of the requested elements, each located by functional code (1),
     * inventory code (2), element id (3) or inventory id (4).
     *
     * @param		con
     * @param		request
     * @return 		Result
     * @exception      InvalidResult, InvalidRequest, BusinessRuleException
     */
    private Result getExportElementDetail (Connection con, Request request) throws
                                                                        InvalidResult,
                                                                        InvalidRequest,
                                                                        BusinessRuleException
    {

        // Each code in the request is one item to export. The ids it resolves depend on its type:
        // 1 is a functional code plus company, 2 an inventory code plus company, 3 a numeric
        // element id, and 4 a numeric inventory id.
        ExportDetailRequestDOMImpl rq = (ExportDetailRequestDOMImpl)request;
        int num_data = rq.getCodeCount();

        // If the request has no codes, the loop does not run and this empty result is returned.
        Result rs = new ResultDOMImpl();
        DetailResultDOMImpl rs_export = new DetailResultDOMImpl();
        ExportDetailOutResultDOMImpl rs_export_new = new ExportDetailOutResultDOMImpl();

        CenBdiElementDetailData elementDetailData = new CenBdiElementDetailData();
        CenbdeElementos Element = new CenbdeElementos();
        CenbdeInventario Inventory = new CenbdeInventario();
        CenRqHeaderData header=null;
        ResourceBundle bundle=null;

        /*--------------------------------------------------------------------*/
        try
        {
                con.setAutoCommit(false);
                int type = 0;
                String code = "" ;
                String idCompany = "";
                int type_information = 0;
                int type_information_max = 0;

                String where_funtional = "";
                String where_inventory = "";
                String id_sequential_funtional = "";
                String id_sequential_inventory = "";
                boolean numerico = false;
                boolean mayor = false;
				// Gathers every item's detail data in request order, so that fillXMLNew can write
				// them together once the loop ends.
				Vector lstData = new Vector();

                for (int i=0; i<num_data; i++)
                {
                        // The bundle and header are rebuilt for each item from the same request
                        // and connection.
                        bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
                        header = new CenRqHeaderData(request,con);

                        IExportDetailRequest.Code rq_code = rq.getCode(i);
                        IDetailResult.Code rs_detail = new IDetailResult.Code();
                        type = rq_code.getType();
                        code = rq_code.getCode();
                        idCompany = rq_code.getIdCompany();
                        type_information = rq_code.getTypeInformation();

                        // Company is required only for the code lookups, because functional and
                        // inventory codes are searched within one company. An item with a missing
                        // or empty company stops the whole export with code 100.
                        if ( (type == 1 || type ==2) && (idCompany == null || idCompany.equals("")))
                        {
                            Object[] concep_empty = {"ID COMPANY"};
							throw
								new BusinessRuleException(
										((CenBdiResourceBundle)bundle).getString(CEN_ERR_CONCEPT_EMPTY, concep_empty),
										100);
                        }
                          
                        if (type == 1)
                        {
							// Single quotes in the code and the company are doubled so that they
							// stay literal inside the SQL string built here.
							where_funtional = "COD_FUNCIONAL = '" + (code == null ? null : code.replace("'", "''")) + "' AND ID_SECUENCIAL_EMPRESA = '" + idCompany.replace("'", "''") +"' ";
							Vector elements = CenbdeElementos.search(con, where_funtional, null);

							if (elements.isEmpty())
                            {
                                Object[] registerNotFound_arg = {code};
                                throw
                                	new BusinessRuleException(
                                		((CenBdiResourceBundle)bundle).getString(CEN_ERR_COD_FUNC_NOT_FOUND, registerNotFound_arg),
                                		100);
							}

							// Only the first match is used if the search returns more than one
							// element. The element's inventory id may be null, and then the
							// inventory id is sent to the helper as an empty string.
							Element = (CenbdeElementos)elements.elementAt(0);
							id_sequential_funtional = Long.toString(Element.getIdSecuencialElementos());

                            if (Element.isNullIdSecuencialInventario())
                            {
                                id_sequential_inventory = "";
							}
                            else
                            {
                                id_sequential_inventory = Long.toString(Element.getIdSecuencialInventario());
                            }
                        }
                        if (type == 2)
                        {
                                /*scarpetar tabla inventario para obtener ID_SECUENCIAL_ELEMENTO */
								where_inventory = "COD_INVENTARIO = '"+(code == null ? null : code.replace("'", "''")) +"' AND ID_SECUENCIAL_EMPRESA = '" + idCompany.replace("'", "''")+"' ";
                                // Type 2 goes the other way round from type 1: it finds the
                                // inventory row by its code first, then looks for an element that
                                // points to that inventory row.
                                Vector lstInventory = CenbdeInventario.search(con,where_inventory,null);
							
							if (lstInventory.isEmpty())
                            {
                                Object[] registerNotFound_arg = {code};
                                throw
                                	new BusinessRuleException(
                                			((CenBdiResourceBundle)bundle).getString(CEN_ERR_COD_INV_NOT_FOUND, registerNotFound_arg),
                                		100);
                            }

							Inventory = (CenbdeInventario)lstInventory.elementAt(0);
							id_sequential_inventory = Long.toString(Inventory.getIdSecuencialInventario());

							// The numeric inventory id is concatenated unquoted, because it comes
							// from the database row and not from the request.
							where_funtional = "ID_SECUENCIAL_INVENTARIO = "+Inventory.getIdSecuencialInventario()+" ";
							Vector elements = CenbdeElementos.search(con, where_funtional, null);

							// An inventory entry without any element is allowed, and the
							// functional id is then sent empty rather than raising an error.
							if (elements.isEmpty())
							{
								id_sequential_funtional = "";
							}
							else
							{
								Element = (CenbdeElementos)elements.elementAt(0);
								id_sequential_funtional = Long.toString(Element.getIdSecuencialElementos());
							}
                        }

                        if (type == 3)
                        {
							// The numeric check runs first so that a non-numeric id is reported as
							// corrupted data with code 100, rather than failing inside new Long.
							numerico = CenBdiGenerateCodeHelper.isNumeric(code);

                            if (!numerico)
                            {
								Object[] corrupted_data = {"ID_ELEMENTOS = "+code+""};
								throw
									new BusinessRuleException(
											((CenBdiResourceBundle)bundle).getString(CEN_ERR_CORRUPTED_DATA, corrupted_data),
											100);
							}
                            // A read by primary key returns null when no row exists, and that case
                            // is reported as RegisterNotFound.
                            Element = CenbdeElementos.read(con, new Long(code));

							if (Element==null)
							{
							    Object[] registerNotFound_arg = {"ID_ELEMENTOS = "+code+""};
								throw
									new BusinessRuleException(
											((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg),
											100);
							}

							id_sequential_funtional = Long.toString(Element.getIdSecuencialElementos());

							if (Element.isNullIdSecuencialInventario())
                            {
								id_sequential_inventory = "";
                            }
                            else
                            {
                                id_sequential_inventory = Long.toString(Element.getIdSecuencialInventario());
                            }
				        }

                        if (type == 4)
                        {
							numerico = CenBdiGenerateCodeHelper.isNumeric(code);

							if (!numerico)
                            {
								Object[] corrupted_data = {"ID_INVENTARIO = "+code+""};
								throw
									new BusinessRuleException(
											((CenBdiResourceBundle)bundle).getString(CEN_ERR_CORRUPTED_DATA, corrupted_data),
											100);
							}

                            // Type 4 reads the inventory row by its id, then looks for an element
                            // the same way type 2 does.
                            Inventory = CenbdeInventario.read(con, new Long(code));

                            if (Inventory==null)
                            {
                                Object[] registerNotFound_arg = {"ID_INVENTARIO = "+code+""};
                                throw
                                	new BusinessRuleException(
                                			((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg),
                                			100);
                            }

							id_sequential_inventory = Long.toString(Inventory.getIdSecuencialInventario());

							where_funtional = "ID_SECUENCIAL_INVENTARIO = "+Inventory.getIdSecuencialInventario()+" ";
							Vector elements = CenbdeElementos.search(con, where_funtional, null);

							if (elements.isEmpty())
                            {
								id_sequential_funtional = "";
                            }
                            else
                            {
								Element = (CenbdeElementos)elements.elementAt(0);
								id_sequential_funtional = Long.toString(Element.getIdSecuencialElementos());
                            }
                        }

						// a type of information above 10 asks for the new export format; every item's data is collected
						// for it, so with a mix of types the new format also holds the items of type 10 or below
						if (type_information > 10)
                        {
							// Removing the offset leaves the base type, so for example 14 becomes
							// 4 and the helper fetches the same data it would fetch for 4.
							type_information = type_information - 10;
							elementDetailData = CenBdiGetElementDetailHelper.getDetail(header, id_sequential_funtional, id_sequential_inventory, type_information);
							mayor = true;
							lstData.add(elementDetailData);
							
                        }
                        else
                        {
                        	// For items at or below 10, the XML is built at once and added to the
                        	// shared detail result. That result becomes the return value unless
                        	// the new format takes over below.
                        	elementDetailData = CenBdiGetElementDetailHelper.getDetail(header, id_sequential_funtional, id_sequential_inventory, type_information);
							rs_detail = CenBdiGetElementDetailHelper.fillXML(elementDetailData,request,type_information);					
					
							rs_export.addCode(rs_detail);
							rs = rs_export;
							lstData.add(elementDetailData);
                        }                        					
						// The maximum is taken after the offset is removed. For example, requests
						// of 3 and 14 give 3 and 4, so the maximum is 4, and requests of 12 and 5
						// give a maximum of 5.
						type_information_max = Math.max(type_information_max, type_information);
                 }// for

				// One item above 10 is enough to switch the whole response to the new format, and
				// then the detail XML built for the other items is dropped.
				if (mayor)
				{					
					// the highest type asked for (less 10 where above 10), so that each item's technical and specific data is written
					rs_export_new = CenBdiGetElementDetailHelper.fillXMLNew(lstData, header, type_information_max);								
					
					rs = rs_export_new;
				}                  
                // There is a single commit after all items, so an error on any item aborts the
                // export with no commit.
                con.commit();
                return(rs);
        }
        catch (SQLException e)
        {
                Object[] errores = {e.toString()};
                // The bundle is assigned inside the loop, so this localized message relies on at
                // least one item having loaded it.
                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores), -100);
        }
        catch (BusinessRuleException e)
        {
                throw e;
        }
        catch (Exception e)
        {
                throw new BusinessRuleException(e.getMessage(), -1);
        }
    }//method
}//class
