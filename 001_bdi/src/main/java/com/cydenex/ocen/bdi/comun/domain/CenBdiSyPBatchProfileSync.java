/*
 * Copies access profiles from the GCSS security tables into the OCENSYP profile tables as a batch,
 * working through one pooled connection that main opens with autocommit off. In the three-argument
 * form, checkConfiguration first resolves the context and company and stores their ids in static
 * fields that every later step reads. The selected steps then run in a fixed order, each followed
 * by a commit: wipe the context's OCENSYP profiles; rebuild one profile per GCSS functional group
 * by parsing that group's XML menu into entry rows; split each profile into per-node variants by
 * grouping users with identical node permissions; delete the GCSS users and groups; and assign
 * users to the variants. The grouping step leaves user-to-variant pairs in CENBDT_SYP_NODO under a
 * marker user id; the assignment step reads them and the clean step removes them. The one-argument
 * form builds a single profile, plus a composite wrapping it, from the company's whole menu.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypNodo;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilCompEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNode;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNodeEnt;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssCompany;
import isf.persistence.gcss.GcssCompanyMenu;
import isf.persistence.gcss.GcssFunctionalGroup;
import isf.persistence.gcss.GcssUser;
import isf.persistence.gcss.GcssUserFunctionalGroup;
import isf.persistence.gcss.GcssUserMenu;
import isf.util.StringHelper;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static. The three long fields hold shared state: checkConfiguration writes them
 * and the step methods read them, so the steps only see correct ids if checkConfiguration has run
 * first in the same JVM.
 */
public class CenBdiSyPBatchProfileSync {

    /**
     * Id of the CENBDT_SYP_CONFIG row whose ID_CONTEXTO equals the context argument. Every clean,
     * create, check and lookup query filters on it. It stays 0 until checkConfiguration finds that
     * row.
     */
    private static long lCenbdtSypConfigIdConfig = 0;
    /**
     * Company id of the one GCSS_COMPANY row that checkConfiguration matched. The functional-group
     * queries use it to restrict groups to this company.
     */
    private static long lGcssCompanyIdCompany = 0;
    /**
     * The company's idSecuencialElementos from CENBDE_EMPRESA. The node queries put it in place of
     * SN.cod_funcional for every CENBDT_SYP_NODO row whose flag_empresa is 'S'.
     */
    private static long lCenbdtSypConfigIdNodo = 0;

	/**
	 * Property key that names the database pool profile. It is read from the _SYP_NODE property
	 * node.
	 */
	private static final String _PROFILE = "dbProfile";
    private static final String _SYP_NODE = "ocen.bdi.comun.syp.CenBdiSyPBatch";
	private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchProfileSync";
	/**
	 * Used as the name in the process log lines and as the audit user (cod_usuario) on every row
	 * this class inserts.
	 */
	private static final String _DEFAULT_USER = "CenBdiSyPBatchProfileSync";
    /**
     * Compared exactly and case-sensitively with the unique attribute's value. Only this exact
     * text maps to "S".
     */
    private static final String _IS_UNIQUE = "TRUE";
    private static final String _ACT_STATUS = "ACT";
    /**
     * DOM names every text node "#text". The parsers skip nodes with this name so that whitespace
     * between tags never reaches an entry lookup.
     */
    private static final String _NODE_NULL_TEXT = "#text";


	/**
	 * Single-profile mode takes one argument, the context id, which also serves as the company id.
	 * Step mode takes three arguments: context id, GCSS company id, and a step name or ALL. With
	 * two arguments, or more than three, no branch matches, so only the rollback and the
	 * connection release run. Every failure, SQL errors included, leaves main as
	 * CenBusinessRuleException.
	 */
	public static void main(String[] args) throws CenBusinessRuleException {
		boolean 	bContinue 		= true;

		Pool 		dbPool 			= null;
		Connection 	conn 			= null;
		String 		profileDB		= null;

		long 		lFunctionTime 	= 0;

		Log 		logInstance 	= null;

		logInstance = Log.getInstance();
		logInstance.info("Iniciando el proceso " + _DEFAULT_USER + ".");

		// The same profile name is used to take the connection from the pool and to return it in
		// the finally block.
		profileDB = Properties_helper.getPropertyFromNode(_SYP_NODE, _PROFILE);

		lFunctionTime = new Date().getTime();

		logInstance.trace("Comprobando el numero de parametros recibidos <" + new Long(args.length).toString() + ">.");
		// This check throws before the try block starts and before any connection is taken. The
		// finally block therefore never runs with a null connection.
		if(args.length < 1) {
		    logInstance.criticalError("Por favor, introduzca al menos, el identificador del contexto.");
		    logInstance.criticalError("   Formato de utilizacion:.");
		    logInstance.criticalError("      1) Modo antiguo: " + _CLASS_NAME +" <identificador de contexto OCENSYP = identificador de compañia GCSS> ");
	        logInstance.criticalError("      2) Modo nuevo: " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <ALL> ");
	        logInstance.criticalError("                     " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <cleanOCENSYPProfiles> ");
	        logInstance.criticalError("                     " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <createOCENSYPProfiles> ");
	        logInstance.criticalError("                     " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <createOCENSYPProfilesNode> ");
	        logInstance.criticalError("                     " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <cleanProfileGCSS> ");
	        logInstance.criticalError("                     " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <checkRulesOCENSYP> ");
	        logInstance.criticalError("                     " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <assignProfilesToUsersOCENSYP> ");
	        logInstance.criticalError("                     " + _CLASS_NAME +" <identificador de contexto OCENSYP> <identificador de compañia GCSS> <cleanSypNodoGCSS> ");
		    throw new CenBusinessRuleException();
		}
		logInstance.trace("Realizada la comprobacion del numero de parametros recibidos.");

		logInstance.trace("Conectandose a la BBDD definida en la propiedad <" + _SYP_NODE + "." + _PROFILE + ">.");
		dbPool = Pool.getInstance();
		// The connection is acquired outside the try. If getConnection throws, the release in
		// finally is never reached.
		conn = dbPool.getConnection(profileDB, _CLASS_NAME);
		logInstance.trace("Realizada la conexion a la BBDD.");
		try{
			logInstance.trace("Configurando el auto commit a false.");
			// With autocommit off, a step's work becomes permanent only at the explicit commits,
			// which the steps and this method make. The rollback in finally then discards only
			// what a failing step left uncommitted.
			conn.setAutoCommit(false);
			logInstance.trace("Realizada la configuracion del auto commit.");
	        if(args.length == 1){
	            logInstance.detail("Como el numero de parametros es 1, se ejecuta el metodo antiguo.");
				logInstance.trace("Invocando el proceso principal <execute>.");
	        	// Single-profile mode. The profile, composite and entry rows created by execute
	        	// are committed together, but only after execute returns.
	        	execute(conn, args[0]);
				logInstance.trace("Finalizado el proceso principal <execute>.");
	            conn.commit();
	        }else if(args.length == 3){
	            logInstance.detail("************************************************************************");
	            logInstance.detail("*** Como se recibe un segundo parametro, se ejecuta el metodo nuevo. ***");
	            logInstance.detail("************************************************************************");
				logInstance.trace("Realizando la comprobacion de la configuracion de Seguridad y Perfiles.");
	            // Must run before any step. It fills the static ids that the steps use, and a
	            // false result stops the run before anything is changed.
	            bContinue = checkConfiguration(conn, args[0], args[1]);
				logInstance.trace("Realizada la comprobacion de la configuracion de Seguridad y Perfiles.");
	            if(!bContinue) throw new CenBusinessRuleException();

	            // Step names are matched exactly and are case-sensitive, so "all" runs nothing.
	            // The order of the blocks matters. Profiles must exist before node variants are
	            // built, because variants look profiles up by config, code and name. GCSS
	            // memberships are read by node creation before cleanProfileGCSS deletes them. The
	            // marker rows are written by node creation before assignment reads them. The step
	            // methods return true on every path, so their failures reach main as exceptions
	            // rather than through bContinue.
	            if(args[2].equals("ALL") || args[2].equals("cleanOCENSYPProfiles")){
		            logInstance.detail("Realizando la eliminacion de todos los perfiles de OCENSYP.");
	            	bContinue = cleanOCENSYPProfiles(conn);
		            logInstance.detail("Realizada la eliminacion de todos los perfiles de OCENSYP.");
	            	if(!bContinue){
	            		logInstance.criticalError("No se ha podido limpiar todos los perfiles de la parte de OCENSYP.");
	            		throw new CenBusinessRuleException();
	            	}else{
	            		logInstance.trace("Realizando el commit en la BBDD.");
	                	conn.commit();
	                	logInstance.trace("Realizado el commit en la BBDD.");
	                }
	            }

	            if(args[2].equals("ALL") || args[2].equals("createOCENSYPProfiles")){
		            logInstance.detail("Realizando la creacion de los perfiles de GCSS en OCENSYP.");
	            	// createOCENSYPProfiles returns true in every case. The value tested below
	            	// comes from the following checkOCENSYPProfiles call.
	            	bContinue = createOCENSYPProfiles(conn);
		            logInstance.detail("Realizada la creacion de los perfiles de GCSS en OCENSYP.");

		            logInstance.detail("Realizando la comprobacion de integridad de los perfiles en OCENSYP.");
	            	// The hierarchy and toolbar completion runs inside this create step. Even when
	            	// createOCENSYPProfiles is requested alone, every profile of the context gets
	            	// its missing ancestor and toolbar entries.
	            	bContinue = checkOCENSYPProfiles(conn);
		            logInstance.detail("Realizada checkOCENSYPProfiles.");

	            	if(!bContinue){
	            		logInstance.criticalError("No se ha podido crear todos los perfiles en la parte de OCENSYP.");
	            		throw new CenBusinessRuleException();
	            	}else{
	            		logInstance.trace("Realizando el commit en la BBDD.");
	                	conn.commit();
	                	logInstance.trace("Realizado el commit en la BBDD.");
	                }
	            }

	            if(args[2].equals("ALL") || args[2].equals("createOCENSYPProfilesNode")){
		            logInstance.detail("Realizando la creacion de los perfiles por nodo de GCSS en OCENSYP.");
	            	// Its query leaves out groups whose profile already has node variants, so
	            	// running it again only handles groups that were not done before.
	            	bContinue = createOCENSYPProfilesNode(conn);
		            logInstance.detail("Realizada la creacion de los perfiles por nodo de GCSS en OCENSYP.");
	            	if(!bContinue){
	            		logInstance.criticalError("No se ha podido crear todos los perfiles por nodo en la parte de OCENSYP.");
	            		throw new CenBusinessRuleException();
	            	}else{
	            		logInstance.trace("Realizando el commit en la BBDD.");
	                	conn.commit();
	                	logInstance.trace("Realizado el commit en la BBDD.");
	                }
	            }

	            if(args[2].equals("ALL") || args[2].equals("cleanProfileGCSS")){
		            logInstance.detail("Realizando la eliminacion de los perfiles de GCSS.");
	            	// Deletes GCSS users that have a menu, and all functional groups. This must
	            	// come after node creation, which reads those memberships.
	            	bContinue = cleanProfileGCSS(conn);
		            logInstance.detail("Realizada la eliminacion de los perfiles de GCSS.");
	            	if(!bContinue){
	            		logInstance.criticalError("No se ha podido eliminar los perfiles de GCSS.");
	            		throw new CenBusinessRuleException();
	            	}else{
	            		logInstance.trace("Realizando el commit en la BBDD.");
	                	conn.commit();
	                	logInstance.trace("Realizado el commit en la BBDD.");
	                }
	            }

	            if(args[2].equals("ALL") || args[2].equals("checkRulesOCENSYP")){
		            logInstance.detail("Realizando el ajuste de las normas de perfiles en OCENSYP[NºPerfiles, ...].");
		            logInstance.detail("Realizado el ajuste de las normas de perfiles en OCENSYP[NºPerfiles, ...].");
	            	if(!bContinue){
	            		logInstance.criticalError("No se ha podido eliminar los perfiles de GCSS.");
	            		throw new CenBusinessRuleException();
	            	}else{
	            		logInstance.trace("Realizando el commit en la BBDD.");
	                	conn.commit();
	                	logInstance.trace("Realizado el commit en la BBDD.");
	                }
	            }

	            if(args[2].equals("ALL") || args[2].equals("assignProfilesToUsersOCENSYP")){
		            logInstance.detail("Realizando la asignacion de los perfiles a los usuarios.");
	            	// Reads the marker rows written during node creation. cleanOCENSYPProfiles
	            	// deletes those rows, so running the clean step on its own before this one
	            	// leaves nothing to assign.
	            	bContinue = assignProfilesToUsersOCENSYP(conn);
		            logInstance.detail("Realizada la asignacion de los perfiles a los usuarios.");
	            	if(!bContinue){
	            		logInstance.criticalError("No se ha podido asignar los perfiles a los usuarios de OCENSYP.");
	            		throw new CenBusinessRuleException();
	            	}else{
	            		logInstance.trace("Realizando el commit en la BBDD.");
	                	conn.commit();
	                	logInstance.trace("Realizado el commit en la BBDD.");
	                }
	            }

	            if(args[2].equals("ALL") || args[2].equals("cleanSypNodoGCSS")){
		            logInstance.detail("Realizando la eliminacion de CENBDT_SYP_NODO.");
		            logInstance.detail("Realizada la eliminacion de CENBDT_SYP_NODO.");
	            	if(!bContinue){
	            		logInstance.criticalError("No se ha podido eliminar CENBDT_SYP_NODO.");
	            		throw new CenBusinessRuleException();
	            	}else{
	            		logInstance.trace("Realizando el commit en la BBDD.");
	                	conn.commit();
	                	logInstance.trace("Realizado el commit en la BBDD.");
	                }
	            }
	        }
		}catch(Exception e){
			logInstance.criticalError("Se ha producido el siguiente error critico:");
			e.printStackTrace();
			throw new CenBusinessRuleException();
		}finally{
			try {
				logInstance.trace("Realizando el Rollback en la seccion del finally.");
				// The rollback runs after success as well as failure. After the last commit there
				// is nothing pending, so it has no effect. A rollback failure is logged but not
				// rethrown, so the connection is still returned to the pool.
				conn.rollback();
				logInstance.trace("Realizado el Rollback en la seccion del finally.");
			} catch (SQLException sqlException) {
				logInstance.criticalError("Se ha producido el siguiente error critico en la BBDD:"+sqlException.toString());
				sqlException.printStackTrace();
			}
			logInstance.trace("Realizando la liberacion de la conexion a la BBDD.");
			dbPool.freeConnection(profileDB, _CLASS_NAME, conn);
			logInstance.trace("Realizada la liberacion de la conexion a la BBDD.");

			// Elapsed time in milliseconds since the start time taken after the property read.
			logInstance.info("Finalizado el proceso " + _DEFAULT_USER + " en <" + new Long(new Date().getTime()-lFunctionTime).toString() + "> milisegundos.");
		}
	}

	/**
	 * Each of three lookups must return exactly one row: the GCSS company by COMPANY_ID, the
	 * OCENSYP config by ID_CONTEXTO, and the CENBDE_EMPRESA row by COD_EMPRESA. The method keeps
	 * checking after a failure so that all problems are logged in one run, and returns false if
	 * any check failed. The empresa lookup runs only when the config is found. Ids already stored
	 * in the static fields stay set even when the result is false.
	 */
	private static boolean checkConfiguration(Connection conn, String context, String company) throws SQLException, CenBusinessRuleException {
	    GcssCompany pGcssCompany = null;
	    List vGcssCompany = null;
	    CenbdtSypConfig pCenbdtSypConfig = null;
	    List vCenbdtSypConfig = null;
	    CenbdeEmpresa pCenbdeEmpresa = null;
	    List vCenbdeEmpresa = null;
	    boolean bReturn = true;

		Log 		logInstance 	= null;
		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo checkConfiguration.");

	    // The argument is concatenated into the where text unquoted. A non-numeric value fails in
	    // the database as an SQLException that reaches main.
	    vGcssCompany = GcssCompany.search(conn, " COMPANY_ID = " + company, null);
	    if(vGcssCompany.size()==1){
	        pGcssCompany = (GcssCompany)vGcssCompany.get(0);
	        lGcssCompanyIdCompany = pGcssCompany.getCompanyId();
	    }else{
	        logInstance.criticalError("No se ha encontrado la empresa de GCSS <" + company + ">. Compruebe la parametrizacion de la BBDD.");
	        bReturn = false;
	    }

	    vCenbdtSypConfig = CenbdtSypConfig.search(conn, " ID_CONTEXTO = " + context, null);
	    if(vCenbdtSypConfig.size()==1){
	        pCenbdtSypConfig = (CenbdtSypConfig)vCenbdtSypConfig.get(0);
	        lCenbdtSypConfigIdConfig = pCenbdtSypConfig.getIdConfig();
	        // The config id is stored before this test. The test only rejects a config whose
	        // estado differs from the state that CenBdiShared reports as updated.
	        if(!(CenBdiShared.getSyPUpdatedStateConfig()).equals(pCenbdtSypConfig.getEstado())){
		        logInstance.criticalError("La configuracion OCENSYP <" + context + "> no esta actualizada. Compruebe la parametrizacion de la BBDD.");
		        bReturn = false;
		    }

		    // COD_EMPRESA is compared with the GCSS company id, so both systems must use the same
		    // company code for the match to work.
		    vCenbdeEmpresa = CenbdeEmpresa.search(conn, " COD_EMPRESA = " + company, null);
		    if(vCenbdeEmpresa.size()==1){
		        pCenbdeEmpresa = (CenbdeEmpresa)vCenbdeEmpresa.get(0);
		        lCenbdtSypConfigIdNodo = pCenbdeEmpresa.getIdSecuencialElementos();
		    }else{
		        logInstance.criticalError("No se ha encontrado el nodo en la empresa de OCENSYP que es igual que la empresa de GCSS <" + company + ">. Compruebe la parametrizacion de la BBDD.");
		        bReturn = false;
		    }
	    }else{
	        logInstance.criticalError("No se ha encontrado la configuracion OCENSYP <" + context + ">. Compruebe la parametrizacion de la BBDD.");
	        bReturn = false;
	    }

		logInstance.trace("Finalizando el metodo checkConfiguration " + (bReturn?"<true>":"<false>"));
	    return bReturn;
	}

	/**
	 * Deletes the context's OCENSYP data children first: user assignments, then composite
	 * profiles, then node variants, then profiles. Each row's entry rows are deleted before the
	 * row itself, and each row is committed separately, so a later failure keeps what was already
	 * removed. Finally it clears every marker row. It always returns true. SQL errors other than
	 * the three query exceptions propagate.
	 */
	private static boolean cleanOCENSYPProfiles(Connection conn) throws SQLException, CenBusinessRuleException {
	    int iConta = 0;
		Log 		logInstance 	= null;

	    String szCleanCenbdtConfigUsuSyp = null;

	    String szCleanCenbdtSypPerfilComp = null;
	    String szCleanCenbdtSypPerfilCompEnt = null;
	    CenbdtSypPerfilComp pCenbdtSypPerfilComp = null;
	    List vCenbdtSypPerfilComp = null;

	    String szCleanCenbdtSypPerfilNode = null;
	    String szCleanCenbdtSypPerfilNodeEnt = null;
	    CenbdtSypPerfilNode pCenbdtSypPerfilNode = null;
	    List vCenbdtSypPerfilNode = null;

	    String szCleanCenbdtSypPerfil = null;
	    String szCleanCenbdtSypPerfilEnt = null;
	    CenbdtSypPerfil pCenbdtSypPerfil = null;
	    List vCenbdtSypPerfil = null;

		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo cleanOCENSYPProfiles.");

	    logInstance.trace("Realizando la eliminacion de las asociaciones de usuarios a perfiles de la configuracion.");
	    // Assignments are found through the chain config to profiles to node variants, and are
	    // removed before any of those rows.
	    szCleanCenbdtConfigUsuSyp = "delete cenbdt_config_usu_syp " +
	                                " where id_perfil_node in " +
	                                "       (select id_perfil_node " +
	                                "         from  cenbdt_syp_perfil_node " +
	                                "         where id_perfil in " +
	                                "               (select id_perfil " +
	                                "                 from  cenbdt_syp_perfil " +
	                                "                 where id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " )" +
	                                ")";
	    // The three DynamicQueryObject exceptions are swallowed here and in every later statement
	    // of this method. A delete that matches nothing or times out does not stop the clean.
	    try{
	    	DynamicQueryObject.executeTempSentence(conn, szCleanCenbdtConfigUsuSyp);
	    }catch(CenDynamicQueryNoDataFoundException e){
	    }catch(CenDynamicQueryTooManyRowsException e){
	    }catch(CenDynamicQueryTimeOutException e){
	    }
	    logInstance.trace("Realizada la eliminacion de las asociaciones de usuarios a perfiles del contexto.");

	    logInstance.trace("Realizando la eliminacion de los perfiles compuestos que tienen perfiles de la configuracion.");
	    // A composite profile is chosen if any of its member rows points at one of the context's
	    // profiles. It is then deleted whole, including members that belong to other configs.
	    szCleanCenbdtSypPerfilComp = " id_perfil_comp in " +
	                                 " (select id_perfil_comp " +
	                                 "   from  cenbdt_syp_perfil_comp_ent " +
	                                 "   where id_perfil in " +
	                                 "               (select id_perfil " +
	                                 "                 from  cenbdt_syp_perfil " +
	                                 "                 where id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " )" +
	                                 ")";
	    vCenbdtSypPerfilComp = CenbdtSypPerfilComp.search(conn, szCleanCenbdtSypPerfilComp, null);
	    for(iConta=0; iConta<vCenbdtSypPerfilComp.size(); iConta++){
	        pCenbdtSypPerfilComp = (CenbdtSypPerfilComp)vCenbdtSypPerfilComp.get(iConta);
	        szCleanCenbdtSypPerfilCompEnt = "delete cenbdt_syp_perfil_comp_ent " +
	                                        " where id_perfil_comp = " + new Long(pCenbdtSypPerfilComp.getIdPerfilComp()).toString() + " ";
	        try{
	        	DynamicQueryObject.executeTempSentence(conn, szCleanCenbdtSypPerfilCompEnt);
	        }catch(CenDynamicQueryNoDataFoundException e){
	        }catch(CenDynamicQueryTooManyRowsException e){
	        }catch(CenDynamicQueryTimeOutException e){
	        }
	    	try{
	        	pCenbdtSypPerfilComp.delete(conn);
	        }catch(GcgcCorruptedRegisterException e){
	        }
	    	logInstance.trace("Realizando el commit en la BBDD.");
	    	conn.commit();
	    	logInstance.trace("Realizado el commit en la BBDD.");
	    }
	    logInstance.trace("Realizada la eliminacion de los perfiles compuestos que tienen perfiles de la configuracion.");

	    logInstance.trace("Realizando la eliminacion de los perfiles por nodo que tienen perfiles de la configuracion.");
	    // Node variants of the context's profiles. For each one, its entry rows are deleted first,
	    // then the variant itself.
	    szCleanCenbdtSypPerfilNode = " id_perfil in " +
	                                 "               (select id_perfil " +
	                                 "                 from  cenbdt_syp_perfil " +
	                                 "                 where id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " )";
	    vCenbdtSypPerfilNode = CenbdtSypPerfilNode.search(conn, szCleanCenbdtSypPerfilNode, null);
	    for(iConta=0; iConta<vCenbdtSypPerfilNode.size(); iConta++){
	        pCenbdtSypPerfilNode = (CenbdtSypPerfilNode)vCenbdtSypPerfilNode.get(iConta);
	        szCleanCenbdtSypPerfilNodeEnt = "delete cenbdt_syp_perfil_node_ent " +
	                                        " where id_perfil_node = " + new Long(pCenbdtSypPerfilNode.getIdPerfilNode()).toString() + " ";
	        try{
	        	DynamicQueryObject.executeTempSentence(conn, szCleanCenbdtSypPerfilNodeEnt);
	        }catch(CenDynamicQueryNoDataFoundException e){
	        }catch(CenDynamicQueryTooManyRowsException e){
	        }catch(CenDynamicQueryTimeOutException e){
	        }
	    	try{
	    		pCenbdtSypPerfilNode.delete(conn);
	    	}catch(GcgcCorruptedRegisterException e){
	    	}
	    	logInstance.trace("Realizando el commit en la BBDD.");
	    	conn.commit();
	    	logInstance.trace("Realizado el commit en la BBDD.");
	    }
	    logInstance.trace("Realizada la eliminacion de los perfiles por nodo que tienen perfiles de la configuracion.");

	    logInstance.trace("Realizando la eliminacion de los perfiles de la configuracion.");
	    // The context's profiles, each preceded by its entry rows. This runs last among the
	    // profile tables because composites and variants point at these rows.
	    szCleanCenbdtSypPerfil = " id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " ";
		vCenbdtSypPerfil = CenbdtSypPerfil.search(conn, szCleanCenbdtSypPerfil, null);
	    for(iConta=0; iConta<vCenbdtSypPerfil.size(); iConta++){
	        pCenbdtSypPerfil = (CenbdtSypPerfil)vCenbdtSypPerfil.get(iConta);
	        szCleanCenbdtSypPerfilEnt = "delete cenbdt_syp_perfil_ent " +
	                                        " where id_perfil = " + new Long(pCenbdtSypPerfil.getIdPerfil()).toString() + " ";
	        try{
	        	DynamicQueryObject.executeTempSentence(conn, szCleanCenbdtSypPerfilEnt);
	        }catch(CenDynamicQueryNoDataFoundException e){
	        }catch(CenDynamicQueryTooManyRowsException e){
	        }catch(CenDynamicQueryTimeOutException e){
	        }
	    	try{
	    		pCenbdtSypPerfil.delete(conn);
	    	}catch(GcgcCorruptedRegisterException e){
	    	}
	    	logInstance.trace("Realizando el commit en la BBDD.");
	    	conn.commit();
	    	logInstance.trace("Realizado el commit en la BBDD.");
	    }
		logInstance.trace("Realizada la eliminacion de los perfiles de la configuracion.");

		logInstance.trace("Realizando la eliminacion de los registros temporales en cenbdt_syp_nodo (-9999).");
	    // The variable is reused for an unrelated statement. The filter is only user_id -9999, so
	    // marker rows are removed for every config, not just this context.
	    szCleanCenbdtSypPerfilEnt = "delete cenbdt_syp_nodo " +
	                                " where user_id = -9999 ";
	    try{
	    	DynamicQueryObject.executeTempSentence(conn, szCleanCenbdtSypPerfilEnt);
	    }catch(CenDynamicQueryNoDataFoundException e){
	    }catch(CenDynamicQueryTooManyRowsException e){
	    }catch(CenDynamicQueryTimeOutException e){
	    }
	    logInstance.trace("Realizando el commit en la BBDD.");
    	conn.commit();
    	logInstance.trace("Realizado el commit en la BBDD.");
		logInstance.trace("Realizada la eliminacion de los registros temporales en cenbdt_syp_nodo (-9999).");
		logInstance.trace("Finalizando el metodo cleanOCENSYPProfiles.");
	    return true;
	}

	/**
	 * Builds profiles from GCSS groups. A group qualifies if it belongs to the company and at
	 * least one of its members has exactly one GCSS_USER_MENU row. For each qualifying group
	 * without a matching profile, it inserts a profile with the group's id as code and its name as
	 * description, then parses the group's menu into entry rows. A failure while reading or
	 * parsing the menu only ends that group's processing, and the committed profile row stays. It
	 * always returns true.
	 */
	private static boolean createOCENSYPProfiles(Connection conn) throws SQLException, CenBusinessRuleException {
	    int iConta = 0;
	    String szConta = null;
	    boolean bReturn = true;
	    boolean bContinue = true;

		Log 		logInstance 	= null;

	    String szGcssFunctionalGroup = null;
	    GcssFunctionalGroup pGcssFunctionalGroup = null;
	    List vGcssFunctionalGroup = null;

	    String szCenbdtSypPerfilExiste = null;
	    List vCenbdtSypPerfilExiste = null;

	    CenbdtSypPerfil pCenbdtSypPerfil = null;

	    Document docProfileMenu = null;

		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo createOCENSYPProfiles.");

	    logInstance.trace("Realizando la recuperacion de los perfiles validos de GCSS.");
	    // The correlated count selects members whose user id appears exactly once in
	    // GCSS_USER_MENU. A group qualifies if any such member exists.
	    szGcssFunctionalGroup =
	        " company_id = " + new Long(lGcssCompanyIdCompany).toString() + " and " +
	        " functional_group_id in " +
	        " (select ufg.functional_group_id " +
	        "   from  gcss_user_functional_group ufg " +
	        "   where ufg.functional_group_id = functional_group_id and " +
	        "         (select count (user_id) " +
	        "           from  gcss_user_menu um " +
	        "           where um.user_id = ufg.user_id ) = 1)";
        vGcssFunctionalGroup = GcssFunctionalGroup.search(conn, szGcssFunctionalGroup, null);
	    logInstance.trace("Se van a procesar <" + new Integer(vGcssFunctionalGroup.size()).toString() + "> Perfiles encontrados en GCSS.");
	    if(vGcssFunctionalGroup.size()>0){
	        logInstance.trace("Realizando la inicializacion de la insercion de perfiles.");
		    // Template row. Each new profile is a copy of it with only the id, code and
		    // description changed. Every profile starts with estado MOD and zero counts.
		    pCenbdtSypPerfil = new CenbdtSypPerfil();
		    pCenbdtSypPerfil.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		    pCenbdtSypPerfil.setCodUsuario(new String(_DEFAULT_USER));
		    pCenbdtSypPerfil.setOptimistLock(1);
		    pCenbdtSypPerfil.setCodPerfil(0);
		    pCenbdtSypPerfil.setDesPerfil(new String(""));
		    pCenbdtSypPerfil.setEstado(new String("MOD"));
		    pCenbdtSypPerfil.setNPerfilNodo(0);
		    pCenbdtSypPerfil.setNCombinados(0);
		    pCenbdtSypPerfil.setIdConfig(lCenbdtSypConfigIdConfig);
		    pCenbdtSypPerfil.setFBorrado(false);
	    	logInstance.trace("Realizada la inicializacion de la insercion de perfiles.");

		    for(iConta=0; iConta<vGcssFunctionalGroup.size(); iConta++){
			    bContinue = true;
			    szConta = new Integer(iConta).toString();
	            pGcssFunctionalGroup = (GcssFunctionalGroup)vGcssFunctionalGroup.get(iConta);

	            logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :Se comprueba si existe ya el perfil en OCENSYP. En ese caso se salta la creacion.");
	            // A group is skipped only when exactly one profile has the same config, code and
	            // name. If the group was renamed, the name no longer matches and a new profile is
	            // created next to the old one. If two or more rows already match, another one is
	            // created as well.
	            szCenbdtSypPerfilExiste = " id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " and " +
	                                      " cod_perfil = " + new Long(pGcssFunctionalGroup.getFunctionalGroupId()).toString() + " and " +
	                                      " des_perfil = '" + escapeSqlLiteral(pGcssFunctionalGroup.getName()) + "' ";
	            vCenbdtSypPerfilExiste = CenbdtSypPerfil.search(conn, szCenbdtSypPerfilExiste, null);
	            if(vCenbdtSypPerfilExiste.size() == 1){
	            	bContinue = false;
	            }
	            logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :El perfil " + (bContinue?"no":"si") + " existe en OCENSYP.");

		        if(bContinue){
				    logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :Creando el perfil en el OCENSYP.");
	                // copy() starts from the previous iteration's object. newId then gives it a
	                // fresh id, so no earlier profile's id is reused.
	                pCenbdtSypPerfil = pCenbdtSypPerfil.copy();
                    pCenbdtSypPerfil.newId(conn);
                    pCenbdtSypPerfil.setCodPerfil(pGcssFunctionalGroup.getFunctionalGroupId());
		            pCenbdtSypPerfil.setDesPerfil(pGcssFunctionalGroup.getName());
		            pCenbdtSypPerfil.insert(conn);
		            // Committed before the menu is parsed, so the profile survives even if its
		            // entries cannot be built.
		            conn.commit();
				    logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :El perfil se ha creado en el OCENSYP.");

				    logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :Recuperando el menu del perfil.");
	                try{
	                    // getProfileMenu returns null when the group's members have zero menu rows
	                    // or several. updateProfile then throws on the null document, and the
	                    // catch below ends this group.
	                    docProfileMenu = getProfileMenu(conn, pGcssFunctionalGroup.getFunctionalGroupId());
	                }catch(Exception e){
	                    bContinue = false;
	                }
				    logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :Recuperado el menu del perfil " + (bContinue?"sin":"con") + " errores.");

		            if(bContinue){
					    logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :Comparando con el menu de la compañia y generando las entradas del perfil.");
		                try{
		                    updateProfile(conn, docProfileMenu, new Long(pCenbdtSypPerfil.getIdPerfil()));
		                }catch(Exception e){
		                    bContinue = false;
		            	}
					    logInstance.trace("createOCENSYPProfiles: <" + szConta + "> :las entradas del perfil " + (bContinue?"si":"no") + " se han generado.");
		            }
		        }
		    }
	    }
		// szConta holds the index of the last group processed, not a count. With 5 qualifying
		// groups it logs 4; with none it logs null.
		logInstance.trace("Finalizando el metodo createOCENSYPProfiles con <" + szConta + "> perfiles procesados de <" + new Long(vGcssFunctionalGroup.size()).toString() + "> perfiles validos.");
	    return bReturn;
	}

	/**
	 * For every profile of the context, whether it was just created or already existed, adds the
	 * missing ancestor entries of its section 1 and section 2 entries. It then gives every profile
	 * the config's section 5 entries. Each insert uses MINUS against existing rows, so running it
	 * again adds only what is missing. It always returns true.
	 */
	private static boolean checkOCENSYPProfiles(Connection conn) throws SQLException, CenBusinessRuleException {
		int iConta = 0;
	    boolean bReturn = true;

	    String szIdPerfil = null;

		Log 		logInstance 	= null;

	    String szCenbdtSypPerfil = null;
	    CenbdtSypPerfil pCenbdtSypPerfil = null;
	    List vCenbdtSypPerfil = null;

	    String szCenbdtSypPerfilJerarquia = null;
	    String szCenbdtSypPerfilEntToolbars = null;

		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo checkOCENSYPProfiles.");

	    logInstance.trace("Realizando la comprobacion jerarquica en los perfiles.");
	    szCenbdtSypPerfil = " id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " ";
        vCenbdtSypPerfil = CenbdtSypPerfil.search(conn, szCenbdtSypPerfil, null);
	    logInstance.trace("Se van a procesar <" + new Integer(vCenbdtSypPerfil.size()).toString() + "> Perfiles encontrados en OCENSYP.");
	    if(vCenbdtSypPerfil.size()>0){
	    	for(iConta=0; iConta<vCenbdtSypPerfil.size(); iConta++){
	            pCenbdtSypPerfil = (CenbdtSypPerfil)vCenbdtSypPerfil.get(iConta);
	            szIdPerfil = new Long(pCenbdtSypPerfil.getIdPerfil()).toString();

			    // Starts from the profile's section 1 entries that have a parent and walks up
			    // through id_entrada_parent; each starting entry and all its ancestors are
			    // selected. The second SELECT uses constants in every column except id_entrada, so
			    // MINUS removes exactly the entries the profile already has in section 1 and also
			    // removes duplicates. Example: the profile holds leaf L, L's parent is P, and P's
			    // parent is R with no parent. The walk yields L, P and R; L is removed by MINUS,
			    // and P and R are inserted.
			    szCenbdtSypPerfilJerarquia = " insert into cenbdt_syp_perfil_ent " +
			                                 " (Select " + szIdPerfil + " as id_perfil, " +
			                                 "         id_entrada, " +
			                                 "         trunc (sysdate) as fec_hor_act, " +
			                                 "         '" + _DEFAULT_USER + "' as cod_usuario_act, " +
			                                 "         1 as optimist_lock " +
			                                 "   from  cenbdt_syp_config_ent " +
			                                 "   start with id_entrada in " +
			                                 "         ( Select id_entrada " +
			                                 "            from  cenbdt_syp_perfil_ent " +
			                                 "            where id_perfil = " + szIdPerfil + " and " +
			                                 "                  id_entrada in " +
			                                 "                  (Select id_entrada " +
			                                 "                    from  cenbdt_syp_config_ent " +
			                                 "                    where section_entrada = 1 and " +
			                                 "                    id_entrada_parent is not null" +
			                                 "                   )" +
			                                 "          ) " +
			                                 "   connect by id_entrada = prior id_entrada_parent " +
			                                 "  minus " +
			                                 "  Select " +szIdPerfil + " as id_perfil, " +
			                                 "         id_entrada, " +
			                                 "         trunc (sysdate) as fec_hor_act, " +
			                                 "         '" + _DEFAULT_USER + "' as cod_usuario_act, " +
			                                 "         1 as optimist_lock " +
			                                 "   from  cenbdt_syp_perfil_ent " +
			                                 "   where id_perfil = " + szIdPerfil + " and " +
			                                 "         id_entrada in " +
			                                 "         (Select id_entrada " +
			                                 "           from  cenbdt_syp_config_ent " +
			                                 "           where section_entrada = 1)" +
			                                 " ) ";
		        try{
		        	DynamicQueryObject.executeTempSentence(conn, szCenbdtSypPerfilJerarquia);
		        }catch(CenDynamicQueryNoDataFoundException e){
		        }catch(CenDynamicQueryTooManyRowsException e){
		        }catch(CenDynamicQueryTimeOutException e){
		        }
		    	conn.commit();

			    // Same ancestor completion for section 2 entries. It runs after the section 1
			    // insert has been committed.
			    szCenbdtSypPerfilJerarquia = " insert into cenbdt_syp_perfil_ent " +
			                                 " (Select " + szIdPerfil + " as id_perfil, " +
			                                 "         id_entrada, " +
			                                 "         trunc (sysdate) as fec_hor_act, " +
			                                 "         '" + _DEFAULT_USER + "' as cod_usuario_act, " +
			                                 "         1 as optimist_lock " +
			                                 "   from  cenbdt_syp_config_ent " +
			                                 "   start with id_entrada in " +
			                                 "         ( Select id_entrada " +
			                                 "            from  cenbdt_syp_perfil_ent " +
			                                 "            where id_perfil = " + szIdPerfil + " and " +
			                                 "                  id_entrada in " +
			                                 "                  (Select id_entrada " +
			                                 "                    from  cenbdt_syp_config_ent " +
			                                 "                    where section_entrada = 2 and " +
			                                 "                    id_entrada_parent is not null" +
			                                 "                   )" +
			                                 "          ) " +
			                                 "   connect by id_entrada = prior id_entrada_parent " +
			                                 "  minus " +
			                                 "  Select " +szIdPerfil + " as id_perfil, " +
			                                 "         id_entrada, " +
			                                 "         trunc (sysdate) as fec_hor_act, " +
			                                 "         '" + _DEFAULT_USER + "' as cod_usuario_act, " +
			                                 "         1 as optimist_lock " +
			                                 "   from  cenbdt_syp_perfil_ent " +
			                                 "   where id_perfil = " + szIdPerfil + " and " +
			                                 "         id_entrada in " +
			                                 "         (Select id_entrada " +
			                                 "           from  cenbdt_syp_config_ent " +
			                                 "           where section_entrada = 2)" +
			                                 " ) ";
		        try{
		        	DynamicQueryObject.executeTempSentence(conn, szCenbdtSypPerfilJerarquia);
		        }catch(CenDynamicQueryNoDataFoundException e){
		        }catch(CenDynamicQueryTooManyRowsException e){
		        }catch(CenDynamicQueryTimeOutException e){
		        }
		    	conn.commit();
	    	}
	    }
	    logInstance.trace("Realizada la comprobacion jerarquica en los perfiles.");

	    logInstance.trace("Realizando la inclusion de todas las toolbars en todos los perfiles.");
	    // Pairs every profile of the context with every section 5 entry whose id_item is listed in
	    // cenbdt_syp_config_mod for that profile's config. MINUS compares only id_perfil and
	    // id_entrada, because the other columns are constants on both sides. Example: 3 profiles
	    // and 4 such entries give 12 candidate rows, and only the missing ones are inserted.
	    szCenbdtSypPerfilEntToolbars = " insert into cenbdt_syp_perfil_ent " +
	                                   " (Select SP.id_perfil, " +
	                                   "         SCE.id_entrada, " +
	                                   "         trunc (sysdate) as fec_hor_act, " +
	                                   "         '" + _DEFAULT_USER + "' as cod_usuario_act, " +
	                                   "         1 as optimist_lock " +
	                                   "    from  cenbdt_syp_config_ent SCE, " +
	                                   "          cenbdt_syp_perfil SP " +
	                                   "    where SCE.section_entrada = 5 and " +
	                                   "          SCE.id_item in (select id_item from cenbdt_syp_config_mod where id_config = SP.id_config) and " +
	                                   "          SP.id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " " +
	                                   "   minus " +
	                                   "   Select id_perfil, " +
	                                   "          id_entrada, " +
	                                   "          trunc (sysdate) as fec_hor_act, " +
	                                   "          '" + _DEFAULT_USER + "' as cod_usuario_act, " +
	                                   "          1 as optimist_lock " +
	                                   "    from  cenbdt_syp_perfil_ent " +
	                                   "    where id_entrada in " +
	                                   "          (Select id_entrada " +
	                                   "            from  cenbdt_syp_config_ent " +
	                                   "            where section_entrada = 5) " +
                                       " ) ";
        try{
        	DynamicQueryObject.executeTempSentence(conn, szCenbdtSypPerfilEntToolbars);
        }catch(CenDynamicQueryNoDataFoundException e){
        }catch(CenDynamicQueryTooManyRowsException e){
        }catch(CenDynamicQueryTimeOutException e){
        }
    	conn.commit();
	    logInstance.trace("Realizada la inclusion de todas las toolbars en todos los perfiles.");


		logInstance.trace("Finalizando el metodo checkOCENSYPProfiles.");
		return bReturn;
	}

	/**
	 * Looks up the GCSS_USER_MENU rows of all users in the group. A menu is returned only when
	 * there is exactly one such row; it is trimmed and parsed into a DOM. With zero rows or
	 * several, the result is null and nothing is thrown.
	 */
	private static Document getProfileMenu(Connection conn, long lProfileId) throws SQLException, NumberFormatException {
	    String szMenu = null;

		Log 		logInstance 	= null;

	    String szGcssUserMenu = null;
	    GcssUserMenu pGcssUserMenu = null;
	    List vGcssUserMenu = null;

	    Document docReturn = null;

		logInstance = Log.getInstance();
	    logInstance.trace("Realizando la recuperacion del menu del perfil <" + new Long(lProfileId).toString() + ">.");

	    szGcssUserMenu = " user_id in " +
	                     " (select user_id " +
	                     "   from  gcss_user_functional_group " +
	                     "   where functional_group_id = " + new Long(lProfileId).toString() + " )";
        vGcssUserMenu = GcssUserMenu.search(conn, szGcssUserMenu, null);
	    if(vGcssUserMenu.size()==1){

            pGcssUserMenu = (GcssUserMenu)vGcssUserMenu.get(0);
            szMenu = pGcssUserMenu.getMenu().trim();

            docReturn = XMLHelper.stringToDOM(szMenu);
		    logInstance.trace("Realizada la recuperacion del menu del perfil <" + new Long(lProfileId).toString() + "> con informacion.");
	    }else{
		    logInstance.trace("Realizada la recuperacion del menu del perfil <" + new Long(lProfileId).toString() + "> con un resultado vacio.");
	    }

	    return docReturn;
	}

	/**
	 * For each qualifying group that has no node variants yet, it finds the group's profile and
	 * collects the members that have no menu row. getUserGroupProfileNode sorts those members into
	 * representatives with identical node permissions. For each representative, one
	 * CENBDT_SYP_PERFIL_NODE row and its entries are created. Groups with no single matching
	 * profile, or with no such members, are skipped. It always returns true.
	 */
	private static boolean createOCENSYPProfilesNode(Connection conn) throws SQLException, CenBusinessRuleException {
	    int iConta = 0;
	    int iContaUsu = 0;
	    String szConta = null;
	    String szContaUsu = null;
	    boolean bReturn = true;
	    boolean bContinue = true;

		Log 		logInstance 	= null;

	    Long lUserGroup = null;

	    String szGcssFunctionalGroup = null;
	    GcssFunctionalGroup pGcssFunctionalGroup = null;
	    List vGcssFunctionalGroup = null;

	    String szCenbdtSypPerfil = null;
	    CenbdtSypPerfil pCenbdtSypPerfil = null;
	    List vCenbdtSypPerfil = null;

		String szGcssUser = null;
		GcssUser pGcssUser = null;
		List vGcssUser = null;
		ArrayList alUserBase = null;
		ArrayList alUserGroup = null;

	    CenbdtSypPerfilNode pCenbdtSypPerfilNode = null;

		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo createOCENSYPProfilesNode.");

	    logInstance.trace("Realizando la recuperacion de los perfiles validos de GCSS.");
	    // Same eligibility as profile creation, plus one more condition: the group's id must not
	    // be the cod_perfil of any profile that already has node variants. This condition is
	    // checked across all configs.
	    szGcssFunctionalGroup =
	        " company_id = " + new Long(lGcssCompanyIdCompany).toString() + " and " +
	        " functional_group_id in " +
	        " (select ufg.functional_group_id " +
	        "   from  gcss_user_functional_group ufg " +
	        "   where ufg.functional_group_id = functional_group_id and " +
	        "         (select count (user_id) " +
	        "           from  gcss_user_menu um " +
	        "           where um.user_id = ufg.user_id ) = 1)" +
	        "and functional_group_id not in (select cod_perfil from CENBDT_SYP_PERFIL where id_perfil in (select id_perfil from CENBDT_SYP_PERFIL_NODE))";
        vGcssFunctionalGroup = GcssFunctionalGroup.search(conn, szGcssFunctionalGroup, null);
	    logInstance.trace("Se van a procesar <" + new Integer(vGcssFunctionalGroup.size()).toString() + "> Perfiles encontrados en GCSS.");
	    if(vGcssFunctionalGroup.size()>0){
		    logInstance.trace("Realizando el proceso de <" + new Long(vGcssFunctionalGroup.size()).toString() + "> Perfiles por Nodo CENBDT_SYP_NODO.");

		    for(iConta=0; iConta<vGcssFunctionalGroup.size(); iConta++){
			    bContinue = true;
			    szConta = new Integer(iConta).toString();
	            pGcssFunctionalGroup = (GcssFunctionalGroup)vGcssFunctionalGroup.get(iConta);

			    logInstance.trace("Realizando la recuperacion del perfil OCENSYP correspondiente al perfil <" + new Long(pGcssFunctionalGroup.getFunctionalGroupId()).toString() + "> GCSS [" + szConta +"].");
			    // Same key as the existence check during creation. Exactly one match is required,
			    // otherwise the group is skipped.
			    szCenbdtSypPerfil = " id_config = " + new Long(lCenbdtSypConfigIdConfig).toString() + " and " +
			                        " cod_perfil = " + new Long(pGcssFunctionalGroup.getFunctionalGroupId()).toString() + " and " +
			                        " des_perfil = '" + escapeSqlLiteral(pGcssFunctionalGroup.getName()) + "' ";
		        vCenbdtSypPerfil = CenbdtSypPerfil.search(conn, szCenbdtSypPerfil, null);

		        if(vCenbdtSypPerfil.size()==1){
	            	pCenbdtSypPerfil = (CenbdtSypPerfil)vCenbdtSypPerfil.get(0);
	            }else{
	            	bContinue = false;
	            }
			    logInstance.trace("Realizada la recuperacion del perfil OCENSYP [" + (vCenbdtSypPerfil.size()==1?new Long(pCenbdtSypPerfil.getIdPerfil()).toString():"") + "] correspondiente al perfil <" + new Long(pGcssFunctionalGroup.getFunctionalGroupId()).toString() + "> GCSS [" + szConta +"].");

		        if(bContinue){
				    logInstance.trace("Realizando la recuperacion de los usuarios correspondientes al perfil <" + new Long(pGcssFunctionalGroup.getFunctionalGroupId()).toString() + "> GCSS [" + szConta +"].");
			        // Members that have their own GCSS_USER_MENU row are left out. Only the
			        // remaining members are grouped and later assigned.
			        szGcssUser = " user_id in " +
			                        " (select user_id " +
			                        "   from  gcss_user_functional_group " +
			                        "   where functional_group_id = " + new Long(pGcssFunctionalGroup.getFunctionalGroupId()).toString() + " ) and " +
			                         " user_id not in " +
			                         " (select user_id " +
			                         "   from  gcss_user_menu ) ";
        	        vGcssUser = GcssUser.search(conn, szGcssUser, null);
	            	if(vGcssUser.size()<1){
	                	bContinue = false;
	                }else{
	                	alUserBase = new ArrayList();
	                	for(iContaUsu=0; iContaUsu<vGcssUser.size(); iContaUsu++){
	                		pGcssUser = (GcssUser)vGcssUser.get(iContaUsu);
	                		alUserBase.add(new Long(pGcssUser.getUserId()));
	                	}
	                }
				    logInstance.trace("Realizando la recuperacion de los usuarios [" + new Long(vGcssUser.size()).toString() + "] correspondientes al perfil <" + new Long(pGcssFunctionalGroup.getFunctionalGroupId()).toString() + "> GCSS [" + szConta +"].");
		        }

				if(bContinue){
				    logInstance.trace("Realizando la agrupacion de usuarios segun los permisos en CENBDT_SYP_NODO.");
				    // Returns the representative user ids. As a side effect it writes the marker
				    // rows that assignProfilesToUsersOCENSYP reads later.
				    alUserGroup = getUserGroupProfileNode(conn, pCenbdtSypPerfil.getIdPerfil(), alUserBase);
				    logInstance.trace("Realizada la agrupacion de usuarios segun los permisos en CENBDT_SYP_NODO.");

			        logInstance.trace("Realizando la inicializacion de la insercion de perfiles por nodo.");
				    pCenbdtSypPerfilNode = new CenbdtSypPerfilNode();
		            pCenbdtSypPerfilNode.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				    pCenbdtSypPerfilNode.setCodUsuario(new String(_DEFAULT_USER));
				    pCenbdtSypPerfilNode.setOptimistLock(1);
				    pCenbdtSypPerfilNode.setCodPerfilNode(0);
				    pCenbdtSypPerfilNode.setIdPerfil(pCenbdtSypPerfil.getIdPerfil());
				    pCenbdtSypPerfilNode.setDesPerfilNode(new String(""));
			    	logInstance.trace("Realizada la inicializacion de la insercion de perfiles por nodo.");

				    for(iContaUsu=0; iContaUsu<alUserGroup.size(); iContaUsu++){
					    szContaUsu = new Integer(iContaUsu).toString();
		                lUserGroup = (Long)alUserGroup.get(iContaUsu);

					    logInstance.trace("createOCENSYPProfilesNode: <" + szContaUsu + "> :Creando el perfil por Nodo en el OCENSYP.");
		                pCenbdtSypPerfilNode = pCenbdtSypPerfilNode.copy();
	                    pCenbdtSypPerfilNode.newId(conn);
	                    // Example: for profile id 57, the third representative (index 2) gets code
	                    // 570002 and the description "<profile description> [<representative
	                    // id>]". The bracketed id at the end is what the assignment step matches
	                    // on.
	                    pCenbdtSypPerfilNode.setCodPerfilNode(pCenbdtSypPerfil.getIdPerfil()*10000+iContaUsu);
			            pCenbdtSypPerfilNode.setDesPerfilNode(pCenbdtSypPerfil.getDesPerfil() + " [" + lUserGroup.toString() + "]");
			            pCenbdtSypPerfilNode.insert(conn);
			            conn.commit();
	    			    logInstance.trace("createOCENSYPProfilesNode: <" + szContaUsu + "> :El perfil se ha creado en el OCENSYP.");

					    logInstance.trace("createOCENSYPProfilesNode: <" + szContaUsu + "> :Creando las entradas del perfil por nodo.");
			            // The entries are derived from the representative's own active node rows,
			            // restricted to entries that the parent profile holds.
			            createOCENSYPProfilesNodeEnt(conn, pCenbdtSypPerfil.getIdPerfil(), pCenbdtSypPerfilNode.getIdPerfilNode(), lUserGroup);
			            logInstance.trace("createOCENSYPProfilesNode: <" + szContaUsu + "> :Las entradas del perfil por nodo se han creado.");
		            }
		        }
		    }
		    logInstance.trace("Realizado el proceso de <" + new Long(vGcssFunctionalGroup.size()).toString() + ">  Perfiles por Nodo CENBDT_SYP_NODO.");
	    }
		logInstance.trace("Finalizando el metodo createOCENSYPProfilesNode con <" + szConta + "> perfiles procesados de <" + new Long(vGcssFunctionalGroup.size()).toString() + "> perfiles validos.");
	    return bReturn;
	}

	/**
	 * Inserts one CENBDT_SYP_PERFIL_NODE_ENT row for each distinct pair of entry and node found
	 * for the representative user. Each insert is committed right away. If the query finds
	 * nothing, or raises one of the three query exceptions, no rows are inserted. It always
	 * returns true.
	 */
	private static boolean createOCENSYPProfilesNodeEnt(Connection conn, long pIdPerfil, long pIdPerfilNode, long pUserGroup) throws SQLException, CenBusinessRuleException{
		int iConta = 0;
		String szConta = null;
	    boolean bReturn = true;
	    
		Log 		logInstance 	= null;
	    
	    String szDQOEntradaNodo = null;
	    RegOutBD regDQOEntradaNodo = null;
	    List vDQOEntradaNodo = null;
	    
	    String szDQOEntradaNodoIdEntrada = null;
	    String szDQOEntradaNodoIdNodo = null;

	    CenbdtSypPerfilNodeEnt pCenbdtSypPerfilNodeEnt = null;

		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo createOCENSYPProfilesNodeEnt.");

		logInstance.trace("Realizando la recuperacion de los perfiles por nodo del usuario.");
	    // Node id: the company node id when flag_empresa is 'S', otherwise cod_funcional. Matching
	    // depends on the entry's type_entrada. Type 3 requires nombre_panel to equal the entry's
	    // objet and accepts any action. Type 4 requires the parent's objet as panel and the
	    // entry's objet as action. Type 5 requires the grandparent's objet as panel and the
	    // entry's objet as action. Any other type compares with '', which Oracle treats as NULL,
	    // so it never matches.
	    szDQOEntradaNodo = " Select distinct SCE.id_entrada as id_entrada, " +
	    				   "        decode (SN.flag_empresa,'S'," + new Long(lCenbdtSypConfigIdNodo).toString() + ",SN.cod_funcional) as id_nodo " +
					       " from  cenbdt_syp_nodo SN, " +
					       "        cenbdt_syp_config_ent SCE " +
					       " where " +
					       "        SN.user_id = " + new Long(pUserGroup).toString() + " and " +
					       "        SN.activo = 1 and " +
		                   "        SCE.section_entrada = 2 and " +
		                   "        exists (Select 1 " +
		                   "                from cenbdt_syp_perfil_ent SP " +
		                   "                where SP.id_perfil = " + new Long(pIdPerfil).toString() + " and " +
		                   "                      SP.id_entrada = SCE.id_entrada) and " +
			               "        SN.nombre_panel = decode (SCE.type_entrada, " +
			               "                                  3,SCE.objet, " +
			               "                                  4,(Select objet " +
			               "                                      from cenbdt_syp_config_ent SCP " +
			               "                                      where SCP.id_entrada = SCE.id_entrada_parent), " +
			               "                                  5,(Select (Select objet " +
			               "                                              from cenbdt_syp_config_ent SCA " +
			               "                                              where SCA.id_entrada = SCP2.id_entrada_parent) " +
			               "                                      from cenbdt_syp_config_ent SCP2 " +
			               "                                      where SCP2.id_entrada = SCE.id_entrada_parent), " +
			               "                                  '') and " +
			               "        SN.nombre_accion =  decode (SCE.type_entrada, " +
			               "                                  3,SN.nombre_accion, " +
			               "                                  4,SCE.objet, " +
			               "                                  5,SCE.objet, " +
			               "                                  '') ";
		try{
			vDQOEntradaNodo = DynamicQueryObject.executeTempSentence(conn, szDQOEntradaNodo);
		}catch(CenDynamicQueryNoDataFoundException e){
			vDQOEntradaNodo = new ArrayList();
		}catch(CenDynamicQueryTooManyRowsException e){
			vDQOEntradaNodo = new ArrayList();
		}catch(CenDynamicQueryTimeOutException e){
			vDQOEntradaNodo = new ArrayList();
		}
	    logInstance.trace("Se van a procesar <" + new Integer(vDQOEntradaNodo.size()).toString() + "> entradas de Perfil por Nodo.");
		if(vDQOEntradaNodo.size()>0){
		    logInstance.trace("Realizando el proceso de <" + new Long(vDQOEntradaNodo.size()).toString() + "> Perfiles por Nodo CENBDT_SYP_NODO.");
	        logInstance.trace("Realizando la inicializacion de la insercion de entradas de perfiles por nodo.");
	        // Template row. The -1 ids are overwritten before each insert.
	        pCenbdtSypPerfilNodeEnt = new CenbdtSypPerfilNodeEnt();
	        pCenbdtSypPerfilNodeEnt.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
	        pCenbdtSypPerfilNodeEnt.setCodUsuario(new String(_DEFAULT_USER));
	        pCenbdtSypPerfilNodeEnt.setOptimistLock(1);
	        pCenbdtSypPerfilNodeEnt.setIdPerfilNode(pIdPerfilNode);
            pCenbdtSypPerfilNodeEnt.setIdEntrada(-1);
            pCenbdtSypPerfilNodeEnt.setIdNodo(-1);
	    	logInstance.trace("Realizada la inicializacion de la insercion de entradas de perfiles por nodo.");

	    	for(iConta=0; iConta<vDQOEntradaNodo.size(); iConta++){
	        	szConta = new Integer(iConta).toString();
	        	regDQOEntradaNodo = (RegOutBD)vDQOEntradaNodo.get(iConta);

	        	// The two getString calls are made in select order: id_entrada first, then
	        	// id_nodo.
	        	szDQOEntradaNodoIdEntrada = regDQOEntradaNodo.getString();
	        	szDQOEntradaNodoIdNodo = regDQOEntradaNodo.getString();

			    logInstance.trace("createOCENSYPProfilesNodeEnt: <" + szConta + "> :Creando las entradas del perfil por Nodo en el OCENSYP." );
	            pCenbdtSypPerfilNodeEnt = pCenbdtSypPerfilNodeEnt.copy();
                // The values are trimmed before being parsed as Long. A non-numeric value throws
                // NumberFormatException, which propagates.
                pCenbdtSypPerfilNodeEnt.setIdEntrada(new Long(szDQOEntradaNodoIdEntrada.trim()));
	            pCenbdtSypPerfilNodeEnt.setIdNodo(new Long(szDQOEntradaNodoIdNodo.trim()));
	            pCenbdtSypPerfilNodeEnt.insert(conn);
	            conn.commit();
			    logInstance.trace("createOCENSYPProfilesNodeEnt: <" + szConta + "> :Las entradas del perfil se ha creado en el OCENSYP." );
	    	}
	    	logInstance.trace("Realizado el proceso de creacion de entradas del Perfil por Nodo <" + new Long(pIdPerfilNode).toString() + ">.");
	    }
		logInstance.trace("Finalizando el metodo createOCENSYPProfilesNodeEnt con <" + szConta + "> entradas en el perfil por nodo " + new Long(pIdPerfilNode).toString() + ">.");
		return bReturn;
	}

	/**
	 * Groups users greedily. The first user becomes a representative. Each later user is compared,
	 * in order, with the representatives found so far, and joins the first one with identical node
	 * permissions; if none match, the user becomes a new representative. Representatives are
	 * returned in the order they were found, and an empty input gives an empty result. Example: A
	 * and B have the same permissions and C differs. The result is [A, C] and the marker rows are
	 * (A,A), (A,B) and (C,C).
	 */
	private static ArrayList getUserGroupProfileNode(Connection conn, long pIdPerfil, ArrayList aUserGroup) throws SQLException, CenBusinessRuleException {
		int iConta = 0;
		int iContaSel = 0;
		ArrayList aReturn = null;
		boolean bContinue = true;
	    boolean bUserEqual = false;

		Log 		logInstance 	= null;
        
        String szCheckUser = null;
        RegOutBD regCheckUser = null;
        List vCheckUser = null;

        String szCheckUserDiferencias = null;
        String szUser1 = null;
        String szUser2 = null;

	    CenbdtSypNodo pCenbdtSypNodo = null;

	    aReturn = new ArrayList();
	    
		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo getUserGroupProfileNode.");
	    
		// Temporary user/profile-node pairs are stored in CENBDT_SYP_NODO under the marker user id -9999
		logInstance.trace("Realizando la inicializacion de la insercion de relaciones usuarios,perfiles en CENBDT_SYP_NODO con un codigo especial (-9999).");
        // In the marker rows, cod_funcional holds the profile id as text, nombre_panel the
        // representative and nombre_accion the member. The CAMBIAR placeholders are overwritten
        // before every insert.
        pCenbdtSypNodo = new CenbdtSypNodo();
        pCenbdtSypNodo.setUserId(-9999);
        pCenbdtSypNodo.setCodFuncional(new Long(pIdPerfil).toString());
        pCenbdtSypNodo.setFlagEmpresa(new String("N"));
        pCenbdtSypNodo.setNombrePanel(new String("CAMBIAR"));
        pCenbdtSypNodo.setNombreAccion(new String("CAMBIAR"));
        pCenbdtSypNodo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
        pCenbdtSypNodo.setCodUsuarioAct(new String(_DEFAULT_USER));
        pCenbdtSypNodo.setOptimistLock(1);
        pCenbdtSypNodo.setNivel(0);
        pCenbdtSypNodo.setActivo(new String("N"));
		logInstance.trace("Realizada la inicializacion de la insercion de relaciones usuarios,perfiles en CENBDT_SYP_NODO con un codigo especial (-9999).");

		logInstance.trace("Realizando la carga del primer usuario.");
		if(aUserGroup.size()>0){
			// The first user always represents itself, so it gets a row naming itself as both
			// panel and action.
			aReturn.add(aUserGroup.get(0));
            pCenbdtSypNodo = pCenbdtSypNodo.copy();
            pCenbdtSypNodo.setNombrePanel(((Long)aUserGroup.get(0)).toString());
            pCenbdtSypNodo.setNombreAccion(((Long)aUserGroup.get(0)).toString());
            pCenbdtSypNodo.insert(conn);
            conn.commit();
		}else{
		    bContinue = false;
		}
		logInstance.trace("Realizada la carga del primer usuario.");
		
		if(bContinue && aUserGroup.size()>1){
		    logInstance.trace("Realizando la discriminacion de los usuarios segun los nodos para el perfil.");
			for(iConta=1; iConta<aUserGroup.size(); iConta++){
			    // The inner loop stops early when iContaSel is pushed past the end of aReturn.
			    szUser2 = ((Long)aUserGroup.get(iConta)).toString();
			    for(iContaSel=0; iContaSel<aReturn.size(); iContaSel++){
			        szUser1 = ((Long)aReturn.get(iContaSel)).toString();
					bUserEqual = true;
        			// The query sums, over every matched (entry, node) group, the absolute
        			// difference between user1's row count and user2's.
        			// Example: the same rows for both gives 0 and the users are treated as equal; a
        			// row only one of them has gives 1 or more and they are not. With no matching row for either user the
        			// sum is NULL, and the code below also counts that as equal.
        			szCheckUser =
        			" Select sum ( abs ( user_01 - user_02 ) ) " +
        			"  from ( " +
        			"        select SCE.id_entrada as id_entrada, " +
        			"               decode (SN.flag_empresa,'S'," + new Long(lCenbdtSypConfigIdNodo).toString() + ",SN.cod_funcional) as id_nodo, " +
        			"               sum (decode (SN.user_id," + szUser1 + ",1,0)) as user_01, " +
                    "               sum (decode (SN.user_id," + szUser2 + ",1,0)) as user_02 " +
        					       "        from  cenbdt_syp_nodo SN, " +
        					       "              cenbdt_syp_config_ent SCE " +
        					       "        where " +
        					       "              SN.user_id in (" + szUser1 + "," + szUser2 + ") and " +
        					       "              SN.activo = 1 and " +
        				           "              SCE.section_entrada = 2 and " +
        				           "              exists (Select 1 " +
        				           "                      from cenbdt_syp_perfil_ent SP " +
        				           "                      where SP.id_perfil = " + new Long(pIdPerfil).toString() + " and " +
        				           "                            SP.id_entrada = SCE.id_entrada) and " +
        					       "              SN.nombre_panel = decode (SCE.type_entrada, " +
        					       "                                        3,SCE.objet, " +
        					       "                                        4,(Select objet " +
        					       "                                            from cenbdt_syp_config_ent SCP " +
        					       "                                            where SCP.id_entrada = SCE.id_entrada_parent), " +
        					       "                                        5,(Select (Select objet " +
        					       "                                                    from cenbdt_syp_config_ent SCA " +
        					       "                                                    where SCA.id_entrada = SCP2.id_entrada_parent) " +
        					       "                                            from cenbdt_syp_config_ent SCP2 " +
        					       "                                            where SCP2.id_entrada = SCE.id_entrada_parent), " +
        					       "                                        '') and " +
        					       "              SN.nombre_accion =  decode (SCE.type_entrada, " +
        					       "                                        3,SN.nombre_accion, " +
        					       "                                        4,SCE.objet, " +
        					       "                                        5,SCE.objet, " +
        					       "                                        '') " +
        					       "        group by " +
        					       "               SCE.id_entrada, " +
        					       "               decode (SN.flag_empresa,'S'," + new Long(lCenbdtSypConfigIdNodo).toString() + ",SN.cod_funcional) " +
                               "      ) TOT ";
                    try{
                		vCheckUser = DynamicQueryObject.executeTempSentence(conn, szCheckUser);
                    }catch(CenDynamicQueryNoDataFoundException e){
                    	bUserEqual = false;
                    }catch(CenDynamicQueryTooManyRowsException e){
                    	bUserEqual = false;
                    }catch(CenDynamicQueryTimeOutException e){
                    	bUserEqual = false;
                    }
                    // Decision rules: a single row with sum 0 means equal, and a positive sum
                    // means different. A null or empty sum, or a result that is not exactly one
                    // row, also counts as equal. Whenever the users count as equal, iContaSel is
                    // moved past the end, so the user joins this representative and no later one.
                    if(vCheckUser.size()==1){
                    	regCheckUser = (RegOutBD)vCheckUser.get(0);
                    	szCheckUserDiferencias = regCheckUser.getString();
                    	if(szCheckUserDiferencias!=null){
                    		if(szCheckUserDiferencias.length()>0){
	                    		if(new Long(szCheckUserDiferencias).longValue()==0){
			        			    logInstance.trace("Los usuarios <" + szUser1 + "> y <" + szUser2 + "> tienen los mismos permisos por nodo."  );
			                    	bUserEqual = true;
			                    	iContaSel = aReturn.size()+1;
			                	}else{
			                		bUserEqual = false;
			                	}
	                    	}else{
			        		    logInstance.trace("Los usuarios <" + szUser1 + "> y <" + szUser2 + "> tienen los mismos permisos por nodo. Ninguno."  );
		                    	bUserEqual = true;
		                    	iContaSel = aReturn.size()+1;
	                    	}
                    	}else{
		        		    logInstance.trace("Los usuarios <" + szUser1 + "> y <" + szUser2 + "> tienen los mismos permisos por nodo. Ninguno."  );
	                    	bUserEqual = true;
	                    	iContaSel = aReturn.size()+1;
                    	}
                    }else{
		        	    logInstance.trace("Los usuarios <" + szUser1 + "> y <" + szUser2 + "> tienen los mismos permisos por nodo. Ninguno."  );
                    	bUserEqual = true;
                    	iContaSel = aReturn.size()+1;
                    }
					// When equal, the row records the pair (representative, user). When not equal,
					// a row naming the user on both sides is written for each representative that
					// differs. If the user later joins someone, those self rows name no variant;
					// their node lookup during assignment returns null and they are skipped.
					if(bUserEqual){
				        pCenbdtSypNodo = pCenbdtSypNodo.copy();
				        pCenbdtSypNodo.setNombrePanel(szUser1);
				        pCenbdtSypNodo.setNombreAccion(szUser2);
				        pCenbdtSypNodo.insert(conn);
				        conn.commit();
					}else{
				        pCenbdtSypNodo = pCenbdtSypNodo.copy();
				        pCenbdtSypNodo.setNombrePanel(szUser2);
				        pCenbdtSypNodo.setNombreAccion(szUser2);
				        pCenbdtSypNodo.insert(conn);
				        conn.commit();
					}
			    }

			    // A user that matched no representative becomes one, and later users are compared
			    // with it too.
			    if(!bUserEqual){
			    	aReturn.add(aUserGroup.get(iConta));
			    }
			}
		    logInstance.trace("Realizada la discriminacion de los usuarios segun los nodos para el perfil.");
		}
		logInstance.trace("Finalizando el metodo getUserGroupProfileNode con <" + new Long(aReturn.size()).toString() + "> usuarios seleccionados de un total de " + new Long(aUserGroup.size()).toString() + ".");
		return aReturn;
	}

	/**
	 * Takes every user that has a GCSS_USER_MENU row. For each, it deletes the menu, redirection,
	 * customization, group-membership and user rows, children first. If at least one such user was
	 * found, it then empties GCSS_USER_FUNCTIONAL_GROUP and GCSS_FUNCTIONAL_GROUP for all
	 * companies. Nothing is committed here; main commits after the call. It always returns true.
	 */
	private static boolean cleanProfileGCSS(Connection conn) throws SQLException, CenBusinessRuleException{
	    int iConta = 0;
	    String zsUser = null;

		Log 		logInstance 	= null;

        String szGcssUserFunctionalGroup = null;
        GcssUserFunctionalGroup pGcssUserFunctionalGroup = null;
        List vGcssUserFunctionalGroup = null;

	    String szCleanUsersProfilesGCSSUserMenu = null;
	    String szCleanUsersProfilesGCSSUserRedirection = null;
	    String szCleanUsersProfilesGCSSUserCustomization = null;
	    String szCleanGcssUserFunctionalGroup = null;
	    String szCleanUserOfProfilesGCSSUser = null;

	    String szCleanGCSSFunctionalGroup = null;
	    String szCleanGCSSUserFunctionalGroup = null;

		logInstance = Log.getInstance();
		logInstance.trace("Iniciando el metodo cleanProfileGCSS.");

        logInstance.trace("Realizando la recuperacion de los usuarios correspondientes a los perfiles validos de GCSS.");
        // Selects membership rows, so a user in several groups is processed once per membership.
        // The repeated deletes then match nothing, and their query exceptions are swallowed.
        szGcssUserFunctionalGroup =
            " user_id in " +
            " (select user_id " +
            "   from  gcss_user_menu )";
        vGcssUserFunctionalGroup = GcssUserFunctionalGroup.search(conn, szGcssUserFunctionalGroup, null);
        logInstance.trace("Realizada la recuperacion de los usuarios correspondientes a los perfiles validos de GCSS.");
        logInstance.trace("Se van a procesar <" + new Integer(vGcssUserFunctionalGroup.size()).toString() + "> usuarios encontrados en GCSS.");

        if(vGcssUserFunctionalGroup.size()>0){
            logInstance.trace("Realizando la eliminacion de los usuarios que contienen los perfiles de GCSS.");
			for(iConta=0; iConta<vGcssUserFunctionalGroup.size(); iConta++){
			    pGcssUserFunctionalGroup = (GcssUserFunctionalGroup)vGcssUserFunctionalGroup.get(iConta);
                zsUser = new Long(pGcssUserFunctionalGroup.getUserId()).toString();

                szCleanUsersProfilesGCSSUserMenu = " delete  Gcss_User_Menu " +
                								" where user_id = " + zsUser;
			    try{
					DynamicQueryObject.executeTempSentence(conn, szCleanUsersProfilesGCSSUserMenu);
			    }catch(CenDynamicQueryNoDataFoundException e){
				}catch(CenDynamicQueryTooManyRowsException e){
				}catch(CenDynamicQueryTimeOutException e){
				}

				szCleanUsersProfilesGCSSUserRedirection = " delete  Gcss_User_Redirection " +
														" where user_id = " + zsUser;
			    try{
					DynamicQueryObject.executeTempSentence(conn, szCleanUsersProfilesGCSSUserRedirection);
			    }catch(CenDynamicQueryNoDataFoundException e){
				}catch(CenDynamicQueryTooManyRowsException e){
				}catch(CenDynamicQueryTimeOutException e){
				}

				szCleanUsersProfilesGCSSUserCustomization = " delete  Gcss_User_Customization " +
															" where user_id = " + zsUser;
			    try{
					DynamicQueryObject.executeTempSentence(conn, szCleanUsersProfilesGCSSUserCustomization);
			    }catch(CenDynamicQueryNoDataFoundException e){
				}catch(CenDynamicQueryTooManyRowsException e){
				}catch(CenDynamicQueryTimeOutException e){
				}

				szCleanGcssUserFunctionalGroup = " delete  Gcss_User_Functional_Group " +
												" where user_id = " + zsUser;
			    try{
					DynamicQueryObject.executeTempSentence(conn, szCleanGcssUserFunctionalGroup);
			    }catch(CenDynamicQueryNoDataFoundException e){
				}catch(CenDynamicQueryTooManyRowsException e){
				}catch(CenDynamicQueryTimeOutException e){
				}

				szCleanUserOfProfilesGCSSUser = " delete  Gcss_User " +
												" where user_id = " + zsUser;
			    try{
					DynamicQueryObject.executeTempSentence(conn, szCleanUserOfProfilesGCSSUser);
			    }catch(CenDynamicQueryNoDataFoundException e){
				}catch(CenDynamicQueryTooManyRowsException e){
				}catch(CenDynamicQueryTimeOutException e){
				}
			}
		    logInstance.trace("Realizada la eliminacion de <" + new Integer(vGcssUserFunctionalGroup.size()).toString() + "> usuarios y perfiles en GCSS.");

		    logInstance.trace("Realizando la eliminacion de los usuarios asignados a los perfiles de GCSS.");
			// Both deletes have no where clause. They run only inside the check for at least one
			// menu user, so when no users were found the group tables stay untouched.
			szCleanGCSSUserFunctionalGroup = " delete Gcss_User_Functional_Group ";
		    try{
				DynamicQueryObject.executeTempSentence(conn, szCleanGCSSUserFunctionalGroup);
		    }catch(CenDynamicQueryNoDataFoundException e){
			}catch(CenDynamicQueryTooManyRowsException e){
			}catch(CenDynamicQueryTimeOutException e){
			}
		    logInstance.trace("Realizada la eliminacion de los usuarios asignados a los perfiles de GCSS.");

		    logInstance.trace("Realizando la eliminacion de los perfiles de GCSS.");
			szCleanGCSSFunctionalGroup = " delete Gcss_Functional_Group ";
		    try{
				DynamicQueryObject.executeTempSentence(conn, szCleanGCSSFunctionalGroup);
		    }catch(CenDynamicQueryNoDataFoundException e){
			}catch(CenDynamicQueryTooManyRowsException e){
			}catch(CenDynamicQueryTimeOutException e){
			}
		    logInstance.trace("Realizada la eliminacion de los perfiles de GCSS.");
		}

		logInstance.trace("Finalizando el metodo cleanProfileGCSS.");
	    return true;
	}

	/**
	 * Reads the marker rows and turns each pair of representative and member into a
	 * CENBDT_CONFIG_USU_SYP assignment to the matching node variant. Pairs that are already
	 * assigned, or that match no variant, are skipped. Nothing is committed here; main commits
	 * after the call. It always returns true.
	 */
	private static boolean assignProfilesToUsersOCENSYP(Connection conn) throws SQLException, CenBusinessRuleException {
	    int iConta = 0;

	    String szTotal = null;
	    boolean bReturn = true;

		Log 		logInstance 	= null;

        String szAssignProfileNodesToUsers = null;
        List vAssignProfileNodesToUsers = null;
	    boolean bAssignProfileNodesToUsers = false;
	    RegOutBD regAssignProfileNodesToUsers = null;
	    String szRegIdPerfilNode = null;
	    String szRegIdUser = null;

        String szCenbdtConfigUsuSyp = null;
        boolean bCenbdtConfigUsuSyp = false;
        List vCenbdtConfigUsuSyp = null;

        logInstance = Log.getInstance();
        szTotal = "0";

		logInstance.trace("Iniciando el metodo assignProfilesToUsersOCENSYP.");
        logInstance.trace("Realizando la recuperacion de las asignaciones de los perfiles a los usuarios de CENBDT_SYP_NODO (-9999).");
    	// The node variant is found through its description, which ends in "[representative id]".
    	// Example: for "X [123]", length 7, and the user "123", length 3, substr(des, 4, 3)
    	// returns "123". The start position is the length difference rather than one more than it,
    	// because the closing ']' is the last character.
    	szAssignProfileNodesToUsers = " Select (Select id_perfil_node " +
    								  "          from  cenbdt_syp_perfil_node " +
    								  "          where id_perfil = BASE.id_perfil and " +
    								  "                substr(des_perfil_node, " +
    								  "                       length(des_perfil_node) - length(BASE.usuario_perfil_nodo), " +
    								  "                       length(BASE.usuario_perfil_nodo) " +
    								  "                      ) = BASE.usuario_perfil_nodo) as id_perfil_node, " +
    								  "        BASE.user_id " +
    								  "  from  (" +
    								  "          Select to_number(cod_funcional) as id_perfil, " +
    								  "                 nombre_panel as usuario_perfil_nodo, " +
    								  "                 to_number(nombre_accion) as user_id " +
    								  "          from  cenbdt_syp_nodo " +
    								  "          where user_id = -9999 " +
    								  "        ) BASE ";
		// Any of the three query exceptions means no pairs are processed, and the final log
		// reports 0.
		try{
			vAssignProfileNodesToUsers = DynamicQueryObject.executeTempSentence(conn, szAssignProfileNodesToUsers);
			bAssignProfileNodesToUsers = true;
		}catch(CenDynamicQueryNoDataFoundException e){
			bAssignProfileNodesToUsers = false;
		}catch(CenDynamicQueryTooManyRowsException e){
			bAssignProfileNodesToUsers = false;
		}catch(CenDynamicQueryTimeOutException e){
			bAssignProfileNodesToUsers = false;
		}

        if(bAssignProfileNodesToUsers){
            szTotal = new Long(vAssignProfileNodesToUsers.size()).toString();
            for(iConta=0; iConta<vAssignProfileNodesToUsers.size(); iConta++){
                regAssignProfileNodesToUsers = (RegOutBD)vAssignProfileNodesToUsers.get(iConta);
                // Read in select order: id_perfil_node first, then user_id. The node id is null
                // when the representative has no matching variant.
                szRegIdPerfilNode = regAssignProfileNodesToUsers.getString();
                szRegIdUser = regAssignProfileNodesToUsers.getString();
                if(szRegIdPerfilNode!=null && szRegIdUser!=null &&
                      szRegIdPerfilNode.length()>0 && szRegIdUser.length()>0)
                {
	                logInstance.trace("Realizando la comprobacion de existencia del perfil por nodo <" + szRegIdPerfilNode + "> de usuario <" + szRegIdUser + ">." );
	                szCenbdtConfigUsuSyp = " id_perfil_node = " + szRegIdPerfilNode + " and " +
			    						   " user_id = " + szRegIdUser + " ";
	                // A pair that already exists is skipped. This avoids duplicates when several
	                // marker rows name the same member and variant.
	                vCenbdtConfigUsuSyp = CenbdtConfigUsuSyp.search(conn, szCenbdtConfigUsuSyp, null);
	                if(vCenbdtConfigUsuSyp.size()==1){
	                    bCenbdtConfigUsuSyp = true;
	                }else{
	                    bCenbdtConfigUsuSyp = false;
	                }
	                logInstance.trace("Realizada la comprobacion de existencia del perfil por nodo <" + szRegIdPerfilNode + "> de usuario <" + szRegIdUser + "> con el resultado " + (bCenbdtConfigUsuSyp?" [Si Existe] ":" [No Existe] ") + "."  );
	                if(!bCenbdtConfigUsuSyp){
	                    java.sql.Date now = new java.sql.Date(System.currentTimeMillis());
	    	            CenbdtConfigUsuSyp cenbdtConfigUsuSyp = new CenbdtConfigUsuSyp();
	                    cenbdtConfigUsuSyp.newId(conn);
	    	            cenbdtConfigUsuSyp.setIdPerfilNode(Long.valueOf(szRegIdPerfilNode));
	    	            cenbdtConfigUsuSyp.setUserId(Long.valueOf(szRegIdUser));
	    	            cenbdtConfigUsuSyp.setCodUsuario(_DEFAULT_USER);
	    	            cenbdtConfigUsuSyp.setFecHorActExtended(now);
	    	            cenbdtConfigUsuSyp.insert(conn);
	                }
                }
            }
        }
		logInstance.trace("Finalizando el metodo assignProfilesToUsersOCENSYP con <" + szTotal + "> perfiles y usuarios.");
	    return bReturn;
	}

	/**
	 * Single-profile mode. The argument is used both as the GCSS company id and as the OCENSYP
	 * context id. get(0) throws IndexOutOfBoundsException when either lookup is empty, and main
	 * turns that into CenBusinessRuleException. It creates one ACT profile named after the company
	 * and fills it from the company's whole menu. main commits afterwards.
	 */
	private static void execute(Connection conn, String context) throws SQLException, CenBusinessRuleException {
		GcssCompany pGcssCompany = null;
		CenbdtSypConfig pCenbdtSypConfig = null;

		List vGcssCompany = null;
		List vCenbdtSypConfig = null;

		Document docMenu = null;
		Long idPerfil = null;

		String WHERE = " COMPANY_ID = " + context;
		String WHERE_CONFIG = " ID_CONTEXTO = " + context;

		vGcssCompany = GcssCompany.search(conn, WHERE, null);
		pGcssCompany = (GcssCompany)vGcssCompany.get(0);

		vCenbdtSypConfig = CenbdtSypConfig.search(conn, WHERE_CONFIG, null);
		pCenbdtSypConfig = (CenbdtSypConfig)vCenbdtSypConfig.get(0);

		// Null when the company has no GCSS_COMPANY_MENU row; updateProfile then throws on the
		// null document.
		docMenu = getMenu(conn, context);

		idPerfil = createProfile(conn, pGcssCompany.getName(), pCenbdtSypConfig.getIdConfig());

		updateProfile(conn, docMenu, idPerfil);
	}

	/**
	 * The profile's code is its own new id, its estado is ACT, and both counts are null. A
	 * composite profile with a single member is created around it. The new profile id is returned,
	 * and nothing is committed here.
	 */
	private static Long createProfile(Connection conn, String strProfileDescription, long lngIdConfig) throws SQLException {
		Long Long_idPerfil = null;
		CenbdtSypPerfil pCenbdtSypPerfil = null;

		pCenbdtSypPerfil = new CenbdtSypPerfil();
		pCenbdtSypPerfil.newId(conn);
		Long_idPerfil = new Long(pCenbdtSypPerfil.getIdPerfil());
		pCenbdtSypPerfil.setCodPerfil(pCenbdtSypPerfil.getIdPerfil());
		pCenbdtSypPerfil.setDesPerfil(strProfileDescription);
		pCenbdtSypPerfil.setEstado(_ACT_STATUS);
		pCenbdtSypPerfil.setNullNPerfilNodo();
		pCenbdtSypPerfil.setNullNCombinados();
		pCenbdtSypPerfil.setIdConfig(lngIdConfig);
		pCenbdtSypPerfil.setCodUsuario(_DEFAULT_USER);
		pCenbdtSypPerfil.insert(conn);
		createProfileComp(conn, strProfileDescription, Long_idPerfil);
		return Long_idPerfil;
	}

	/**
	 * Returns null when the insert succeeds. Vendor error code 1 is Oracle's unique-constraint
	 * violation; it returns "1 - message" instead, so an entry that appears twice in a menu is
	 * reported to a file rather than stopping the parse. Any other error is rethrown as a new
	 * SQLException that carries only the message and SQL state.
	 */
	private static String createProfileEnt(Connection conn, Long _Long_perfil, Long _Long_idEntrada) throws SQLException {
		String str_errorReturn = null;
		CenbdtSypPerfilEnt pCenbdtSypPerfilEnt = null;

		pCenbdtSypPerfilEnt = new CenbdtSypPerfilEnt();
		pCenbdtSypPerfilEnt.setIdPerfil(_Long_perfil);
		pCenbdtSypPerfilEnt.setIdEntrada(_Long_idEntrada);
		pCenbdtSypPerfilEnt.setCodUsuario(_DEFAULT_USER);
		try{
			pCenbdtSypPerfilEnt.insert(conn);
		}catch(SQLException e){
			if(e.getErrorCode() !=1){
				throw new SQLException(e.getMessage(), e.getSQLState());
			}
			str_errorReturn = e.getErrorCode() + " - " + e.getMessage();
		}
		return str_errorReturn;
	}

	/**
	 * Inserts the composite with its own id as code, then a single member row linking it to the
	 * given profile. Returns the composite id.
	 */
	private static Long createProfileComp(Connection conn, String _str_profileDescription, Long _Long_perfilId) throws SQLException {
		Long Long_idPerfilComp = null;
		CenbdtSypPerfilComp pCenbdtSypPerfilComp = null;
		CenbdtSypPerfilCompEnt pCenbdtSypPerfilCompEnt = null;

		pCenbdtSypPerfilComp = new CenbdtSypPerfilComp();
		pCenbdtSypPerfilComp.newId(conn);
		Long_idPerfilComp = new Long(pCenbdtSypPerfilComp.getIdPerfilComp());
		pCenbdtSypPerfilComp.setCodPerfilComp(pCenbdtSypPerfilComp.getIdPerfilComp());
		pCenbdtSypPerfilComp.setDesPerfilComp(_str_profileDescription);
		pCenbdtSypPerfilComp.setEstado(_ACT_STATUS);
		pCenbdtSypPerfilComp.setCodUsuario(_DEFAULT_USER);
		pCenbdtSypPerfilComp.insert(conn);
		pCenbdtSypPerfilCompEnt = new CenbdtSypPerfilCompEnt();
		pCenbdtSypPerfilCompEnt.setIdPerfilComp(Long_idPerfilComp);
		pCenbdtSypPerfilCompEnt.setIdPerfil(_Long_perfilId);
		pCenbdtSypPerfilCompEnt.setCodUsuario(_DEFAULT_USER);
		pCenbdtSypPerfilCompEnt.insert(conn);
		return Long_idPerfilComp;
	}

	/**
	 * Goes through the root element's direct children. Each non-text child is dumped to a file and
	 * then passed to the parser selected by its tag name, as configured in CenBdiShared. Children
	 * whose names match none of those tags are ignored. A null document fails on the first call.
	 */
	private static void updateProfile(Connection conn, Document menu, Long _Long_idPerfil) throws SQLException, CenBusinessRuleException {
		Element root = null;
		Node node = null;
		NodeList children = null;

		int VECTOR_SIZE = 0;


		root = menu.getDocumentElement();

		if(root.hasChildNodes()){
			children = root.getChildNodes();

			VECTOR_SIZE = children.getLength();

			for(int i=0; i < VECTOR_SIZE; i++){
				node  = children.item(i);

				if(!_NODE_NULL_TEXT.equals(node.getNodeName())){
					// The file is opened in append mode under temp. Running again for the same
					// profile id adds to the same dump file.
					printToFile(node.toString(),  node.getNodeName() + "_" + _Long_idPerfil.toString() + ".xml");
				}

				if(node.getNodeName().equals(CenBdiShared.getNodeMenu())){
				    Log.getInstance().trace("MENU found. Parsing...");
					xmlParseMainMenu( conn, node, _Long_idPerfil);
				    Log.getInstance().trace("MENU parsed.");
				}else if(node.getNodeName().equals(CenBdiShared.getNodeToolBar())){
				    Log.getInstance().trace("TOOLBARS found. Parsing...");
					xmlParseToolbar( conn, node, _Long_idPerfil);
				    Log.getInstance().trace("TOOLBARS parsed.");
				}else if(node.getNodeName().equals(CenBdiShared.getNodePanels())){
				    Log.getInstance().trace("PANELS found. Parsing...");
					xmlParsePanels( conn, node, _Long_idPerfil);
				    Log.getInstance().trace("PANELS parsed.");
				}else if(node.getNodeName().equals(CenBdiShared.getNodeProcess())){
				    Log.getInstance().trace("PROCESS found. Parsing...");
					xmlParseProcess( conn, node, _Long_idPerfil);
				    Log.getInstance().trace("PROCESS parsed.");
				}
			}
		}
	}

	/**
	 * Menu items directly under the menu tag start with no parent id. seq counts the matched tags
	 * and is passed from one call to the next.
	 */
	private static void xmlParseMainMenu(Connection conn, Node node, Long _Long_idPerfil) throws CenBusinessRuleException, SQLException {
		Node childNode = null;
		NodeList nodeChildren = node.getChildNodes();
		long seq = 0;
		int VECTOR_LENGTH = nodeChildren.getLength();
		for(int i=0; i < VECTOR_LENGTH; i++){
			childNode = nodeChildren.item(i);
			if(!_NODE_NULL_TEXT.equals(childNode.getNodeName())){
				seq = xmlParseMenuTags( conn, childNode, seq, _Long_idPerfil, null );
			}
		}
	}

	/**
	 * Each toolbar child's tag name is looked up as an object in the toolbar section, and the
	 * result becomes the parent id of the buttons below it. If the lookup fails, the parent is
	 * null, and the top-level buttons under that toolbar must then have a null parent.
	 */
	private static void xmlParseToolbar(Connection conn, Node node, Long _Long_idPerfil) throws CenBusinessRuleException, SQLException {
		Node childNode = null;
		NodeList nodeChildren = node.getChildNodes();
		long seq = 0;
		Long idParentEntrada = null;
		int VECTOR_LENGTH = nodeChildren.getLength();

		for(int i=0; i < VECTOR_LENGTH; i++){
			childNode  = nodeChildren.item(i);
			if(!_NODE_NULL_TEXT.equals(childNode.getNodeName())){
				idParentEntrada = getIdEntradaObject(conn, childNode.getNodeName(), CenBdiShared.getSyPSectionToolbar());
				seq  = xmlParseToolbarTags( conn, childNode, seq, _Long_idPerfil, idParentEntrada );
			}
		}
	}

	/**
	 * Also skips comment nodes. The panel id found for each child is passed both as the
	 * COD_ENTRADA filter and as the first parent id for the buttons below it.
	 */
	private static void xmlParsePanels(Connection conn, Node node, Long _Long_idPerfil) throws CenBusinessRuleException, SQLException {
		Node childNode = null;
		NodeList nodeChildren = node.getChildNodes();
		long seq = 0;
		Long codEntrada = null;
		int VECTOR_LENGTH = nodeChildren.getLength();

		for(int i=0; i < VECTOR_LENGTH; i++){
			childNode  = nodeChildren.item(i);
			if(!_NODE_NULL_TEXT.equals(childNode.getNodeName()) && childNode.getNodeType()!=Node.COMMENT_NODE){
				codEntrada = getIdEntradaObject(conn, childNode.getNodeName(), CenBdiShared.getSyPSectionPanels());
				seq  = xmlParsePanelTags( conn, childNode, seq, codEntrada, _Long_idPerfil, codEntrada );
			}
		}
	}

	private static void xmlParseProcess(Connection conn, Node node, Long _Long_idPerfil) throws CenBusinessRuleException, SQLException {
		Node childNode = null;
		NodeList nodeChildren = node.getChildNodes();
		long seq = 0;
		int VECTOR_SIZE = nodeChildren.getLength();
		for(int i=0; i < VECTOR_SIZE; i++){
			childNode  = nodeChildren.item(i);
			if(!_NODE_NULL_TEXT.equals(childNode.getNodeName())){
				seq = xmlAddProcess( conn, childNode, seq, _Long_idPerfil);
			}
		}
	}

	/**
	 * For an element, the first CENBDT_SYP_CONFIG_ENT row is fetched whose description comes from
	 * the attributes and whose OBJET equals the tag name. get(0) throws when there is no such row.
	 * The entry id is then resolved again from that row and attached to the profile. All children
	 * are handled recursively with no parent link; text children fail the element test and return
	 * seq unchanged.
	 */
	private static long xmlAddProcess(Connection conn, Node node, long seqParam, Long _Long_idPerfil) throws SQLException, CenBusinessRuleException {
		CenbdtSypConfigEnt pCenbdtSypConfigEnt = null;
		List vCenbdtSypConfigEnt = null;
		NodeList nodeChildren = null;
		Long idEntrada = null;
		Node childNode = null;
		long seq = seqParam;
		String str_errorReturn = null;
		if(node.getNodeType()==Node.ELEMENT_NODE){
	        pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
	        xmlSetAttributes(pCenbdtSypConfigEnt, node);
	        String WHERE = " DES_ENTRADA = '" +
	        			   escapeSqlLiteral(pCenbdtSypConfigEnt.getDesEntrada()) + "'" +
	        			   " AND OBJET = '" +
	        			   escapeSqlLiteral(node.getNodeName()) + "'";
	        vCenbdtSypConfigEnt = CenbdtSypConfigEnt.search(conn, WHERE, null);
	        pCenbdtSypConfigEnt = (CenbdtSypConfigEnt)vCenbdtSypConfigEnt.get(0);
	        // The image is passed as null, which makes the lookup require IMAGE IS NULL. With a
	        // false flag the parent is not constrained.
	        idEntrada = getIdEntrada(conn,
	        						 pCenbdtSypConfigEnt.getDesEntrada(),
	        						 null,
	        						 pCenbdtSypConfigEnt.getObjet(),
	        						 null,
	        						 null,
	        						 false);
	        str_errorReturn = createProfileEnt(conn, _Long_idPerfil, idEntrada);
	        if(null != str_errorReturn){
	        	str_errorReturn = "****************************************\n" + node.toString() + "\n****************************************\n" + str_errorReturn;
	        	printToFile(str_errorReturn, "ErrorProcess_" + _Long_idPerfil.toString() + ".txt");
	        }
	        nodeChildren = node.getChildNodes();
		    int VECTOR_SIZE = nodeChildren.getLength();
		    for(int i=0; i < VECTOR_SIZE; i++){
		        childNode = nodeChildren.item(i);
		        seq = xmlAddProcess( conn, childNode, seq, _Long_idPerfil );
		    }
		}
	    return seq;
	}

	/**
	 * Only container and use-case elements create entries, each resolved with the nearest
	 * enclosing entry as its parent. Other nodes are passed through: their children keep the
	 * parent received from above. Example: menu > container A > group > use case B resolves B with
	 * A's id as parent. The result is seq increased by the number of matched tags.
	 */
	private static long xmlParseMenuTags( Connection conn,
	        								Node node,
	        								long seqParam,
	        								Long _Long_idPerfil,
	        								Long _parentIdEntrada) throws SQLException, CenBusinessRuleException {
		long seq = seqParam;
		String nodeName = node.getNodeName();
		String str_errorReturn = null;

		if(node.getNodeType()==Node.ELEMENT_NODE &&
		        (
		        		nodeName.equals(CenBdiShared.getNodeContainer()) ||
		        		nodeName.equals(CenBdiShared.getNodeUseCase())
		        )
		)
		{
			NodeList nodeChildren = null;
			CenbdtSypConfigEnt pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
			xmlSetAttributes(pCenbdtSypConfigEnt, node);
			Long idEntrada = getIdEntrada( conn,
											pCenbdtSypConfigEnt.getDesEntrada(),
											pCenbdtSypConfigEnt.getImage(),
											pCenbdtSypConfigEnt.getObjet(),
											null,
											_parentIdEntrada,
											false );
			// An entry that is not found is logged to Valores_NULL_Menu_<profile>.txt. Its
			// children are still parsed with a null parent, and because the flag is false, their
			// parent is not constrained at all.
			if(null == idEntrada){
				printToFile(String.valueOf(idEntrada) + "," + pCenbdtSypConfigEnt.getDesEntrada() +  "," + pCenbdtSypConfigEnt.getImage() +  "," + pCenbdtSypConfigEnt.getObjet() + ")", "Valores_NULL_Menu_" + _Long_idPerfil.toString() + ".txt");
			}else{
				str_errorReturn = createProfileEnt(conn, _Long_idPerfil, idEntrada);
				if(null != str_errorReturn){
		        	str_errorReturn = "****************************************\n" + node.toString() + "\n****************************************\n" + str_errorReturn;
		        	printToFile(str_errorReturn, "ErrorMenu_" + _Long_idPerfil.toString() + ".txt");
		        }
			}
			seq++;

			if(node.hasChildNodes()){
				nodeChildren = node.getChildNodes();
				int VECTOR_SIZE = nodeChildren.getLength();
				for(int i=0; i<VECTOR_SIZE; i++){
					seq = xmlParseMenuTags(conn, nodeChildren.item(i), seq, _Long_idPerfil, idEntrada);
				}
			}
		}else{
		    if(node.hasChildNodes()){
		        NodeList nodeChildren2 = null;
		        nodeChildren2 = node.getChildNodes();
		        int VECTOR_SIZE = nodeChildren2.getLength();
		        for(int i=0; i<VECTOR_SIZE; i++){
		        	seq = xmlParseMenuTags(conn, nodeChildren2.item(i), seq, _Long_idPerfil, _parentIdEntrada);
		        }
		    }
		}
		return seq;
	}

	/**
	 * Same walk as for menus, but over button and sub-button tags, with the flag set. When there
	 * is no parent id, the lookup requires ID_ENTRADA_PARENT IS NULL instead of ignoring the
	 * parent.
	 */
	private static long xmlParseToolbarTags(Connection conn, Node node, long seqParam, Long _Long_idPerfil, Long _parentIdEntrada) throws SQLException, CenBusinessRuleException {
		long seq 		 = seqParam;
		String nodeName  = node.getNodeName();
		String str_errorReturn = null;

		if(	node.getNodeType() == Node.ELEMENT_NODE &&
		    (	nodeName.equals(CenBdiShared.getNodeButton()) ||
		    	nodeName.equals(CenBdiShared.getNodeSubButton())
			)
		)
		{
			NodeList nodeChildren = null;
			CenbdtSypConfigEnt pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
			xmlSetAttributes(pCenbdtSypConfigEnt, node);
			Long idEntrada = getIdEntrada( conn,
											pCenbdtSypConfigEnt.getDesEntrada(),
											pCenbdtSypConfigEnt.getImage(),
											pCenbdtSypConfigEnt.getObjet(),
											null,
											_parentIdEntrada,
											true );
			if(null == idEntrada){
				printToFile(String.valueOf(idEntrada) + "," + pCenbdtSypConfigEnt.getDesEntrada() +  "," + pCenbdtSypConfigEnt.getImage() +  "," + pCenbdtSypConfigEnt.getObjet() + ")", "Valores_NULL_Toolbar_" + _Long_idPerfil.toString() + ".txt");
			}else{
				str_errorReturn = createProfileEnt(conn, _Long_idPerfil, idEntrada);
				if(null != str_errorReturn){
		        	str_errorReturn = "****************************************\n" + node.toString() + "\n****************************************\n" + str_errorReturn;
		        	printToFile(str_errorReturn, "ErrorToolbar_" + _Long_idPerfil.toString() + ".txt");
		        }
			}
			seq++;

			if(node.hasChildNodes()){
				nodeChildren = node.getChildNodes();
				int VECTOR_SIZE = nodeChildren.getLength();
				for(int i=0; i<VECTOR_SIZE; i++){
					seq = xmlParseToolbarTags(conn, nodeChildren.item(i), seq, _Long_idPerfil, idEntrada);
				}
			}
		}else{
		    if(node.hasChildNodes()){
		        NodeList nodeChildren2 = null;
		        nodeChildren2 = node.getChildNodes();
		        int VECTOR_SIZE = nodeChildren2.getLength();
		        for(int i=0; i<VECTOR_SIZE; i++){
		        	seq = xmlParseToolbarTags(conn, nodeChildren2.item(i), seq, _Long_idPerfil, _parentIdEntrada);
		        }
		    }
		}
		return seq;
	}

	/**
	 * Same walk as for toolbars. The panel's id stays fixed as the COD_ENTRADA filter through the
	 * whole recursion, while the parent id follows the nesting of buttons.
	 */
	private static long xmlParsePanelTags( Connection conn,
	        								Node node,
	        								long seqParam,
	        								Long _codEntrada,
	        								Long _Long_idPerfil,
	        								Long _parentIdEntrada) throws SQLException, CenBusinessRuleException {
		long seq = seqParam;
		String nodeName = node.getNodeName();
		String str_errorReturn = null;

		if(	node.getNodeType() == Node.ELEMENT_NODE &&
		    (	nodeName.equals(CenBdiShared.getNodeButton()) ||
		    	nodeName.equals(CenBdiShared.getNodeSubButton())
			)
		)
		{
			NodeList nodeChildren = null;
			CenbdtSypConfigEnt pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
			xmlSetAttributes(pCenbdtSypConfigEnt, node);
			Long idEntrada = getIdEntrada( conn,
											pCenbdtSypConfigEnt.getDesEntrada(),
											pCenbdtSypConfigEnt.getImage(),
											pCenbdtSypConfigEnt.getObjet(),
											_codEntrada,
											_parentIdEntrada,
											true );
			if(null == idEntrada){
				printToFile(String.valueOf(_codEntrada) + "," + String.valueOf(idEntrada) + "," + pCenbdtSypConfigEnt.getDesEntrada() +  "," + pCenbdtSypConfigEnt.getImage() +  "," + pCenbdtSypConfigEnt.getObjet(), "Valores_NULL_Panel_" + _Long_idPerfil.toString() + ".txt");
			}else{
				str_errorReturn = createProfileEnt(conn, _Long_idPerfil, idEntrada);
				if(null != str_errorReturn){
		        	str_errorReturn = "****************************************\n" + node.toString() + "\n****************************************\n" + str_errorReturn;
		        	printToFile(str_errorReturn, "ErrorPanel_" + _Long_idPerfil.toString() + ".txt");
		        }
			}
			seq++;

			if(node.hasChildNodes()){
				nodeChildren = node.getChildNodes();
				int VECTOR_SIZE = nodeChildren.getLength();
				for(int i=0; i<VECTOR_SIZE; i++){
					seq = xmlParsePanelTags(conn, nodeChildren.item(i), seq, _codEntrada, _Long_idPerfil, idEntrada);
				}
			}
		}else{
		    if(node.hasChildNodes()){
		        NodeList nodeChildren2 = null;
		        nodeChildren2 = node.getChildNodes();
		        int VECTOR_SIZE = nodeChildren2.getLength();
		        for(int i=0; i<VECTOR_SIZE; i++){
		        	seq = xmlParsePanelTags(conn, nodeChildren2.item(i), seq, _codEntrada, _Long_idPerfil, _parentIdEntrada);
		        }
		    }
		}
		return seq;
	}

	/**
	 * Builds a query from the values that are present. A blank or null description, image or objet
	 * becomes an IS NULL test; the others are compared after trimming both sides. Example:
	 * description "Open", image blank, objet "btnOpen", no code and parent 42 give
	 * "TRIM(DES_ENTRADA) = ? AND IMAGE IS NULL AND TRIM(OBJET) = ? AND ID_ENTRADA_PARENT = ?",
	 * bound as Open, btnOpen and 42. Without a parent, the flag decides between requiring NULL and
	 * not checking the parent.
	 */
	public static Long getIdEntrada(Connection _connection,	String _des_entrada, String _image,
									String _objet, Long _codEntrada, Long _parentIdEntrada,
									boolean _parentIdEntradaNull) throws SQLException {
		Long Lng_idEntrada = null;
		String SQL_READ = "SELECT ID_ENTRADA FROM CENBDT_SYP_CONFIG_ENT ";
		String str_where = " WHERE ";
		PreparedStatement ps = null;
		int iIndex = 1;

		if(null != _des_entrada && !"".equals(_des_entrada.trim())){
			str_where = str_where + " TRIM(DES_ENTRADA) = ? ";
		}else{
			str_where = str_where + " DES_ENTRADA IS NULL ";
		}
		if(null != _image && !"".equals(_image.trim())){
			str_where = str_where + " AND TRIM(IMAGE) = ? ";
		}else{
			str_where = str_where + " AND IMAGE IS NULL ";
		}
		if(null != _objet && !"".equals(_objet.trim())){
			str_where = str_where + " AND TRIM(OBJET) = ? ";
		}else{
			str_where = str_where + " AND OBJET IS NULL ";
		}
		if(null != _codEntrada && !"".equals(_codEntrada)){
			str_where = str_where + " AND COD_ENTRADA = ? ";
		}
		if(null != _parentIdEntrada && !"".equals(_parentIdEntrada)){
			str_where = str_where + " AND ID_ENTRADA_PARENT = ? ";
		}else if(_parentIdEntradaNull){
			str_where = str_where + " AND ID_ENTRADA_PARENT IS NULL ";
		}

		str_where = SQL_READ + str_where;
		// Parameters are bound in the same order, and under the same conditions, as the clauses
		// were added, so each index matches its placeholder. A value made only of spaces produces
		// an IS NULL test, so it matches a NULL column and not a blank one.
		ps = _connection.prepareStatement(str_where);

		if(null != _des_entrada && !"".equals(_des_entrada.trim())){
			ps.setString(iIndex, _des_entrada.trim());
			iIndex++;
		}
		if(null != _image && !"".equals(_image.trim())){
			ps.setString(iIndex, _image.trim());
			iIndex++;
		}
		if(null != _objet && !"".equals(_objet.trim())){
			ps.setString(iIndex, _objet.trim());
			iIndex++;
		}
		if(null != _codEntrada){
			ps.setLong(iIndex, _codEntrada);
			iIndex++;
		}
		if(null != _parentIdEntrada){
			ps.setLong(iIndex, _parentIdEntrada);
			iIndex++;
		}

		ResultSet rs = ps.executeQuery();
		// Only the first row is used; if there are none, the result is null. Closing the statement
		// also closes its result set.
		if(rs.next()){
			Lng_idEntrada = Long.valueOf(rs.getString(1));
		}
		ps.close();
		return Lng_idEntrada;
	}

	/**
	 * Finds the first entry in a section whose trimmed OBJET equals the given object, or returns
	 * null. Both arguments must be non-blank, because each of the two placeholders is bound only
	 * when its value is non-blank.
	 */
	public static Long getIdEntradaObject(Connection _connection,	String _objet, String _strSection) throws SQLException, CenBusinessRuleException {
		Long Lng_idEntrada = null;
		String SQL_READ = "SELECT ID_ENTRADA FROM CENBDT_SYP_CONFIG_ENT WHERE SECTION_ENTRADA = ? AND TRIM(OBJET) = ?";
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		if(null != _strSection && !"".equals(_strSection.trim())){
			ps.setString(iIndex, _strSection.trim());
			iIndex++;
		}
		if(null != _objet && !"".equals(_objet.trim())){
			ps.setString(iIndex, _objet.trim());
			iIndex++;
		}

		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			Lng_idEntrada = Long.valueOf(rs.getString(1));
		}
		ps.close();
		return Lng_idEntrada;
	}

	/**
	 * Copies the known attributes onto the entry. Both the object attribute and the name attribute
	 * set objet, and both the ES attribute (escaped) and the description attribute (unescaped) set
	 * desEntrada. Whichever is visited later wins, and DOM does not define attribute order.
	 */
	private static void xmlSetAttributes(CenbdtSypConfigEnt pCenbdtSypConfigEnt, Node node) {
		NamedNodeMap  attrList = null;
		Node attr = null;

		if(node.hasAttributes()){
			attrList = node.getAttributes();
			String attrName = null;
			int VECTOR_SIZE = attrList.getLength();
			for(int i=0; i < VECTOR_SIZE; i++){
				attr = attrList.item(i);
				attrName =  attr.getNodeName();
				// DOM returns attribute values unescaped, and '&' is turned back into &amp;, so
				// descriptions and tips are stored and compared in escaped form.
				if(attrName.equals(CenBdiShared.getAttrES())){
					String es = attr.getNodeValue();
					pCenbdtSypConfigEnt.setDesEntrada(StringHelper.replaceString(es, "&", "&amp;"));
				}else if(attrName.equals(CenBdiShared.getAttrPicture())){
					pCenbdtSypConfigEnt.setImage(attr.getNodeValue());
				}else if(attrName.equals(CenBdiShared.getAttrObject())){
					pCenbdtSypConfigEnt.setObjet(attr.getNodeValue());
				}else if(attrName.equals(CenBdiShared.getAttrName())){
					pCenbdtSypConfigEnt.setObjet(attr.getNodeValue());
				}else if(attrName.equals(CenBdiShared.getAttrUnique())){
					// Only the exact text TRUE gives "S"; any other value, including lowercase
					// true, gives "N".
					pCenbdtSypConfigEnt.setMtEsUnic(_IS_UNIQUE.equals(attr.getNodeValue())? "S":"N");
				}else if(attrName.equals(CenBdiShared.getAttrEnable())){
					// The enable and show-text attributes map exactly "true" to "1" and any other
					// value, including "TRUE", to "0".
					pCenbdtSypConfigEnt.setPtActive("true".equals(attr.getNodeValue()) ?"1":"0");
				}else if(attrName.equals(CenBdiShared.getAttrTipEs())){
					String tipEs = attr.getNodeValue();
					pCenbdtSypConfigEnt.setPtTip(StringHelper.replaceString(tipEs, "&", "&amp;"));
				}else if(attrName.equals(CenBdiShared.getAttrShowText())){
					pCenbdtSypConfigEnt.setPtShowText("true".equals(attr.getNodeValue())?"1":"0");
				}else if(attrName.equals(CenBdiShared.getAttrDescription())){
					pCenbdtSypConfigEnt.setDesEntrada(attr.getNodeValue());
				}
			}
		}
	}

	/**
	 * The context is parsed as a number, so non-numeric text throws NumberFormatException. When
	 * the company has no menu row, the result is null and only a trace line is logged.
	 */
	private static Document getMenu(Connection conn, String context) throws SQLException,
	        NumberFormatException
	{
		Long lContext = new Long(context);
		GcssCompanyMenu pGcssCompanyMenu = null;
		Document doc_return = null;

		pGcssCompanyMenu = getCompanyMenu(conn, lContext);
		if(pGcssCompanyMenu == null){
			Log.getInstance().trace("The menu couldn't be obtained.");
		}

		if(null != pGcssCompanyMenu){
			String str_return = null;
			str_return = pGcssCompanyMenu.getMenu().trim();
			doc_return = XMLHelper.stringToDOM(str_return);
		}
		return doc_return;
	}

	/**
	 * Appends one line to a file in the temp directory, which is relative to the working
	 * directory; mkdir does nothing if the directory already exists. A null name becomes the
	 * current yyyyMMdd date plus ".xml", and a name without a dot gets ".txt". IO errors are
	 * logged and not rethrown.
	 */
	private static void printToFile(String _str_value, String _fileName){
		String fileName = null;
		String fileName_ext = ".xml";
		String 	dirname = "temp";

		try{
			fileName = _fileName;
			File f2 = new File(dirname);
			f2.mkdir();

			if(null == fileName){
				SimpleDateFormat format = new SimpleDateFormat ("yyyyMMdd");
				Date now = new Date();
				fileName = format.format(now) + fileName_ext;
			}else if(0>fileName.indexOf(".")){
				fileName = fileName + ".txt";
			}

			FileWriter fw = new FileWriter(f2.getCanonicalPath() + "/" + fileName, true);

			PrintWriter pw = new PrintWriter(fw);

			pw.println(_str_value);

			pw.close();
		}catch(IOException e){
		    Log.getInstance().trace("Error: " + e.getMessage());
		}
	}

	/**
	 * Returns the first GCSS_COMPANY_MENU row for the company, loaded into a new object, or null
	 * when there is none.
	 */
	public static GcssCompanyMenu getCompanyMenu(Connection connection, long l_company)
		throws SQLException
	{
		String s = new String();
		GcssCompanyMenu gcssCompanyMenu = new GcssCompanyMenu();

		s = "COMPANY_ID = " + l_company;

		Statement statement = connection.createStatement();

		ResultSet resultset = statement.executeQuery("SELECT * FROM GCSS_COMPANY_MENU WHERE " + s);

		if(resultset.next()){
			gcssCompanyMenu.loadResultSet(resultset);
		}else{
			gcssCompanyMenu = null;
		}

		resultset.close();
		statement.close();

		return gcssCompanyMenu;
	}

	// Doubles single quotes so the value can be embedded in a quoted SQL literal
	private static String escapeSqlLiteral(String value){
		// Example: O'Neil becomes O''Neil. A null value stays null, and concatenating it writes
		// the word null into the query text.
		return value == null ? null : value.replace("'", "''");
	}
}
