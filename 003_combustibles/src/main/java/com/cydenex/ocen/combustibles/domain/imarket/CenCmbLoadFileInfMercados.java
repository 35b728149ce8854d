/*
 * Loads a tab-separated text of market values for one format into the database as a single
 * transaction. execute picks a message bundle from the request's language and country, hands the
 * work to loadFile, and then puts the invoked method on the result. loadFile checks the mandatory
 * fields, reads the concepts defined for the format, and splits the text into a matrix of rows and
 * columns. It then turns each row's first column into a date according to the format's
 * periodicity. For each concept and row it either inserts or updates a value and writes a history
 * row, then commits; on any error it rolls back and rethrows.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcepFormato;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbFormatos;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.imarket.LoadFileInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenCmbLoadFileInfMercados implements Service
{
	/**
	 * Logger from Log.getInstance(), shared by execute and loadFile for trace and error output.
	 */
	Log miLog;

	public CenCmbLoadFileInfMercados()
	{
		this.miLog = Log.getInstance();
	}
	
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		Result rs = new ResultDOMImpl();
    request.getLanguage();
    request.getCountry();
    Method method = request.getMethod();
    ResourceBundle _resourceBundle = null;
    
    String methodName = null;

    
    // The locale is built from the request's language and country codes, so error messages raised
    // inside loadFile come out in the caller's language.
    _resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

    methodName = method.getMethodName();

    // Exceptions from loadFile are not caught here, so a failed load returns no result and
    // propagates to the caller.
    rs = this.loadFile(request, _resourceBundle);

    // loadFile returns a result with no data, so the method set here is the only content the
    // caller gets back.
    rs.setMethod(method);

		return rs;
	}

	private ResultDOMImpl loadFile(Request request, ResourceBundle _resourceBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
		this.miLog.trace("INICIO de loadFileInfMercados XXxXXXX.");
    
		long long_IdFormato=0;
		long long_IdConcepto=0;
		long long_OptimistLock=0;
		long long_Orden=0;
		long long_NUsuario=0;
		
		String Str_Fichero=new String();
		String Str_Fila=new String();
		String Str_Where=new String();
		String Str_CodPeriodicidad=new String();
		int i=0;
		int j=0;
		int int_limite_i=0;
		int int_limite_j=0;
		String[][] Str_valores=null;
		CencmbFormatos cf_registro=null;
		CencmbConcepFormato ccf_registro=null;
		CencmbConcMercValores ccmv_registro=new CencmbConcMercValores();
		CencmbMercValoresHist mvh_val_hist=null;
		CencmbConcMercValores ccmv_registro_buscado = new CencmbConcMercValores();
		Vector Vec_ccmv_res = new Vector();
		boolean boo_resultado=true;
		boolean boo_resultado_his=true;
		Vector Vec_res_ccf = new Vector();
		Vector Vec_res = new Vector();
		Vector Vec_Fechas = new Vector();
		Vector Vec_Str_Fechas = new Vector();
		// Taken once, so every value row inserted or updated in this call gets the same FecHorAct,
		// while history rows take a fresh time each.
		Date Date_FechaHoy = new Date(new java.util.Date().getTime());
		Date Date_FechaConcepto=null;
		String Str_FechaConcepto=new String();
		String Str_fecha=new String();
		String Str_Valor=new String();
		double dou_Valor=0;
		StringTokenizer StrT_fichero=null;
		StringTokenizer StrT_fila=null;
		Pool dbPool = null;
		Connection conn = null;
		boolean boo_separator=false;
		String str_separator="";
		
		String language = request.getLanguage().getLanguageCode();
	    long lon_userId = request.getUser().getId();
	    String userName = request.getUser().getName();
		String country = request.getCountry().getCountryCode();
	    long profileId = request.getProfile().getId();
		
		ResultDOMImpl rs = new ResultDOMImpl();		
		
	    // The request must be a LoadFileInfMercadosRequestDOMImpl; any other type fails here with
	    // a ClassCastException before validation.
	    LoadFileInfMercadosRequestDOMImpl rq = (LoadFileInfMercadosRequestDOMImpl)request;
		try
		{
			// Runs before a connection is taken; either validation failure becomes a
			// BusinessRuleException with code 1 and a localized message.
			rq.validateMandatoryFields();			
		}
		catch(MissingMandatoryFieldException e)
		{
			this.miLog.error("Error MMFE: " + e);
			throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ERR_MISSING_MANDATORY_FIELD"),1L);
		}
		catch(InvalidValueFormatException e)
		{
			this.miLog.error("Error IVFE: " + e);
			throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ERR_INVALID_VALUE_FORMAT"),1L);
		}
		
		try
		{			
			dbPool = Pool.getInstance();
      		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	   		// Auto-commit is off so that every insert and update below commits together, or is
	   		// rolled back together if any one fails.
	   		conn.setAutoCommit(false);
		
			Str_Fichero=rq.getFichero();
			long_IdFormato=rq.getIdFormato();
			long_NUsuario=rq.getUser().getId();
			String Str_lineSeparator = System.getProperty("line.separator");
			// StringTokenizer treats each character of the separator as a delimiter and merges
			// runs of delimiters, so blank lines produce no row.
			StrT_fichero = new StringTokenizer(Str_Fichero,Str_lineSeparator);
			
			Str_Where="N_FORMATO="+Long.toString(long_IdFormato);
			Vec_res_ccf = CencmbConcepFormato.search(conn,Str_Where,new String());
			//Existe el formato?
			if(Vec_res_ccf.size()==0)
				throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ErrorFormatNotExistInTable"),1L);
			//hay que leer los datos del fichero e insertarlos en una matriz con índices
			//i las filas y j la columnas para no admitir mas filas o mas columnas de las esperadas
			Str_valores = new String [StrT_fichero.countTokens()][Vec_res_ccf.size()+1];
			// One row per line and one column more than the number of concepts: column 0 holds the
			// date and the others hold values. For example, 3 concepts and 2 lines give a 2 by 4
			// matrix; extra fields on a line are dropped and missing ones are stored as "".
			int_limite_i=StrT_fichero.countTokens();
			int_limite_j=Vec_res_ccf.size();
			
			for(i=0;i<int_limite_i;i++)
			{
				Str_Fila=StrT_fichero.nextToken();
				// Consecutive tabs count as one delimiter, so an empty field between two tabs does
				// not keep its own column.
				StrT_fila=new StringTokenizer(Str_Fila,"\t");
				for(j=0;j<=int_limite_j;j++)
				{
					if(StrT_fila.hasMoreTokens())
						Str_valores[i][j]=StrT_fila.nextToken();
					else
						//Las columnas que faltan se almacenan vacias
						Str_valores[i][j]="";
				}
			}
			//Vamos a calcular la fecha para cada periodicidad
			cf_registro = CencmbFormatos.read(conn,long_IdFormato);
			// The periodicity code from the format decides how column 0 is turned into a date in
			// the loop below.
			Str_CodPeriodicidad=cf_registro.getCodPeriodicidad();
			for(i=0;i<Str_valores.length;i++)
			{
				try
				{
					// A date may use "-", "/" or no separator; the separator found decides how it
					// is reshaped for the MEN, TRI and SMT codes.
					Str_fecha=Str_valores[i][0];
					if(Str_fecha.indexOf("-") >= 0)
					{
						boo_separator=true;
						str_separator="-";
					}
					else if(Str_fecha.indexOf("/") >= 0)
					{
						boo_separator=true;
						str_separator="/";
					}
					else
					{
						boo_separator=false;
						str_separator="";
					}
					// For MEN, TRI and SMT the text holds month and year, so the day "01" is put
					// in front, for example "03/2024" becomes "01-03-2024". Text without a
					// separator is split at fixed positions 3 and 5, and text shorter than 5
					// characters throws here.
					if(Str_CodPeriodicidad.equals("MEN") || Str_CodPeriodicidad.equals("TRI") || Str_CodPeriodicidad.equals("SMT"))
					{
						//lo convertimos para construyeFecha con formato DD-MM-YYYY
						if(str_separator.equals("/"))
						{
							Str_fecha=Str_fecha.replace('/','-');
						}
						else if(!boo_separator)
						{
							Str_fecha=Str_fecha.substring(0,3)+"-"+Str_fecha.substring(3,5);
						}
						Str_fecha="01"+"-"+Str_fecha;
						
					}
					// For ANU the column is a year and becomes the first of January, for example
					// "2024" becomes "2024-01-01". Any other code passes the raw text to
					// construyeFecha.
					if(Str_CodPeriodicidad.equals("ANU"))
					{
						Str_FechaConcepto=Str_fecha+"-"+"01"+"-"+"01";
					}
					else
					{
						Str_FechaConcepto=CenCmbDate.construyeFecha(Str_fecha,language,lon_userId,userName,profileId,country,conn);
					}
					//este método retorna un yyyy-MM-dd
					Date_FechaConcepto=Date.valueOf(Str_FechaConcepto);
					// Both vectors are filled in row order, so index j holds the date of matrix
					// row j for the loops below.
					Vec_Str_Fechas.addElement(Str_FechaConcepto);
					Vec_Fechas.addElement(Date_FechaConcepto);
				}
				catch(Exception e)
				{
					// Any failure while building a date, including inside construyeFecha, is
					// reported as an invalid concept date, and the outer catch then rolls back.
					this.miLog.trace("Error BRE: " + e);
					throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ErrorInvalidValueConceptDate"),1L);
				}
			}
			//Accedemos a la BBDD para ver si está el registro
			//Si no está, se inserta Str_Valor(Orden) en VALOR
			//Si si está, se hace modify solo en el caso de que CODIGO CARACT.INFORM. <> CON
			for(i=0;i<Vec_res_ccf.size();i++)
			{
				// The outer loop runs per concept and the inner loop per row, so the database is
				// searched once for each concept and row pair.
				ccf_registro = (CencmbConcepFormato) Vec_res_ccf.elementAt(i);
				long_IdConcepto=ccf_registro.getNConcepto();
				// Orden is the matrix column that holds this concept's value; a value outside 0 to
				// the number of concepts throws an index error and rolls back.
				long_Orden=ccf_registro.getOrden();

				for(j=0;j<Str_valores.length;j++)
				{
					// An existing value is looked up by concept and date; the date string is in
					// the yyyy-MM-dd form built above.
					Str_Where="N_CONCEPTO="+long_IdConcepto+" AND FEC_CONCEPTO=TO_DATE('"+(String)Vec_Str_Fechas.elementAt(j)+"','YYYY-MM-DD')";
					Vec_ccmv_res = CencmbConcMercValores.search(conn,Str_Where,new String());
					if(Vec_ccmv_res.size()<=0)
					{
						//no está
						Str_Valor=Str_valores[j][new Long(long_Orden).intValue()];
						//la coma por punto como separador de decimales
						//si el valor es vacio lo insertamos a cero,
						//sino lo insertamos como numero
						if(Str_Valor != null && !"".equals(Str_Valor))
						{
							Str_Valor = Str_Valor.replace(',','.');
							dou_Valor = Double.parseDouble(Str_Valor);
						}
						else
							dou_Valor=0;
						
						//Insertar
						ccmv_registro.newId(conn);
						ccmv_registro.setNConcepto(long_IdConcepto);
						ccmv_registro.setFecConcepto((Date)Vec_Fechas.elementAt(j));
						// Newly loaded values are marked "PRO", the code the update branch also
						// writes.
						ccmv_registro.setCodCaracterInfo("PRO");
						ccmv_registro.setValor(dou_Valor);
						ccmv_registro.setNUsuario(long_NUsuario);
						ccmv_registro.setFecHorAct(Date_FechaHoy);
						boo_resultado=ccmv_registro.insert(conn);
						//Almacenamos el registro en la tabla de MERCADOS VALORES HISTORICOS
						mvh_val_hist = new CencmbMercValoresHist();
						mvh_val_hist.newId(conn);
						mvh_val_hist.setNUsuario(rq.getUser().getId());
						mvh_val_hist.setOptimistLock(1);
						mvh_val_hist.setFecHorAct(new Date(new java.util.Date().getTime()));
						mvh_val_hist.setNConcMercValores(ccmv_registro.getNConcMercValores());
						mvh_val_hist.setFecConcepto(ccmv_registro.getFecConcepto());
						mvh_val_hist.setCodCaracterInfo(ccmv_registro.getCodCaracterInfo());
						mvh_val_hist.setValor(ccmv_registro.getValor());
						mvh_val_hist.setNConcepto(ccmv_registro.getNConcepto());
						mvh_val_hist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
						boo_resultado_his=mvh_val_hist.insert(conn);
						
						
						// A false result from either insert raises a business error, which the
						// outer catch turns into a rollback.
						if(!boo_resultado || !boo_resultado_his)
							throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ErrorInsertingRegister"),1L);
						
					}
					else
					{
						//está
						ccmv_registro_buscado = (CencmbConcMercValores)Vec_ccmv_res.elementAt(0);
						long_OptimistLock=ccmv_registro_buscado.getOptimistLock();
						
						//Si no es consolidado lo modificamos
						if(!ccmv_registro_buscado.getCodCaracterInfo().equals("CON"))
						{
							Str_Valor=Str_valores[j][new Long(long_Orden).intValue()];
							//la coma por punto como separador de decimales
							//si el valor es vacio lo insertamos a cero,
							//sino lo insertamos como numero
							if(Str_Valor != null && !"".equals(Str_Valor))
							{
								Str_Valor = Str_Valor.replace(',','.');
								dou_Valor = Double.parseDouble(Str_Valor);
							}
							else
								dou_Valor=0;
							
							//Modificamos
							ccmv_registro_buscado.setNConcepto(long_IdConcepto);
							ccmv_registro_buscado.setFecConcepto((Date)Vec_Fechas.elementAt(j));
							ccmv_registro_buscado.setCodCaracterInfo("PRO");
							ccmv_registro_buscado.setValor(dou_Valor);
							ccmv_registro_buscado.setNUsuario(long_NUsuario);
							ccmv_registro_buscado.setFecHorAct(Date_FechaHoy);
							// Writes back the lock value read from the found row before the
							// update.
							ccmv_registro_buscado.setOptimistLock(long_OptimistLock);
							boo_resultado=ccmv_registro_buscado.update(conn);
							//Almacenamos el registro en la tabla de MERCADOS VALORES HISTORICOS
							mvh_val_hist = new CencmbMercValoresHist();
							mvh_val_hist.newId(conn);
							mvh_val_hist.setNUsuario(rq.getUser().getId());
							mvh_val_hist.setOptimistLock(1);
							mvh_val_hist.setFecHorAct(new Date(new java.util.Date().getTime()));
							mvh_val_hist.setNConcMercValores(ccmv_registro_buscado.getNConcMercValores());
							mvh_val_hist.setFecConcepto(ccmv_registro_buscado.getFecConcepto());
							mvh_val_hist.setCodCaracterInfo(ccmv_registro_buscado.getCodCaracterInfo());
							mvh_val_hist.setValor(ccmv_registro_buscado.getValor());
							mvh_val_hist.setNConcepto(ccmv_registro_buscado.getNConcepto());
							mvh_val_hist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
							boo_resultado_his=mvh_val_hist.insert(conn);
							
							if(!boo_resultado || !boo_resultado_his)
								throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ErrorInsertingRegister"),1L);
						}
					}
				}
			}
			// The commit is reached only after every concept and row has been processed without
			// error.
			conn.commit();
		}
		catch(Exception e)
		{
			// The rollback undoes all work done in this call; a failing rollback is only logged,
			// and the original exception is rethrown.
			this.miLog.error("Error E1: " + e);
			
			try
			{
				conn.rollback();
			}
			catch(Exception e2)
			{
				this.miLog.error("Error E2: " + e2);
			}	
	    	throw e;
		}
		finally
		{
			// Runs on success and failure alike, so the connection always goes back to the pool.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		
		this.miLog.trace("FIN de loadFileInfMercados XXXXXXx.");
		return rs;
	}

}
