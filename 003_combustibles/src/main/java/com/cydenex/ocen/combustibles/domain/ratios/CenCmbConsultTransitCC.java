package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasContable;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.ratios.ConsultTransitCCResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.IConsultTransitCCExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.ratios.IConsultTransitCCResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Esta clase obtiene los datos de salidas de combustible de los US de transiotos y los
 * datos de existencias de los US de transitos.
 */

public class CenCmbConsultTransitCC extends CenCmbStandardService 
{
    /**
     * Devuelve el objeto conteniendo la respesta del servicip en formato resultado
     *
     * @param e: Objeto de tipo ExecuteObject.
     *
     * @return un objeto Result.
     *
     * @exception CenBusinessRuleException.
     *
     */
    protected Result getResult(ExecuteObject e) throws CenBusinessRuleException 
    {
        // Returns the object stored by executeBusiness. The cast fails if that object is not a
        // Result.
        return (Result)e.getBusinessObject();
        
    }  //getResult

    /**
     * Obtiene el estado de los transitos por subtipo de combustible para la fecha
     * indicada, o la ultima fecha de cierre contable si no se indica fecha.
     *
     * @param e: Objeto de tipo ExecuteObject.
     *
     */
    protected void executeBusiness(ExecuteObject e) throws CenBusinessRuleException 
    {
        Request request     = null;
        Pool dbPool         = null;
        Connection conn     = null;
        Log logger          = Log.getInstance();
        logger.trace("START method CenCmbConsultTransitCC" );
        
        request = e.getRequest();
        try
        {
            ConsultTransitCCResultDOMImpl rs = new ConsultTransitCCResultDOMImpl();
            User user               = request.getUser();
            Language language       = request.getLanguage();
            Country country         = request.getCountry();
            ResourceBundle eb       = null;
            

            // cargar el bundle
            eb = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                            new Locale(language.getLanguageCode(),
                                            country.getCountryCode()));

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // Autocommit is off, so all reads share one transaction that the finally block always
            // ends with a rollback.
            conn.setAutoCommit(false);
            // The user's company decides which functional parameters apply: the central list, the
            // transit subtypes and VALENTTR.
            GcssUser datUser			 	= GcssUser.read(conn,user.getId());
            long lIdcompany					= datUser.getCompanyId();
            IConsultTransitCCExtendedRequest rq = (IConsultTransitCCExtendedRequest)request;
            rq.validateMandatoryFields();
			Date fecha						= null;
            //Validacion de la fecha
            if (rq.getFecha() == null)
            {
                // Without a date only the last month in which all centrals are closed is returned,
                // and no fuel figures are calculated.
                rs = getLastDateClosedCC(conn, rs, lIdcompany, eb);
            }
            else
            {
				fecha = new Date(rq.getFecha().getTime());
				rs = getDatasTransit(conn, fecha, rs, lIdcompany, rq, eb);
            }
			// The result is stored before the commit. If the commit throws, the SQLException
			// branch still turns the call into an error.
			e.setBusinessObject(rs);
			conn.commit();
			logger.trace("method CenCmbConsultTransitCC COMMIT");
			
        }
        catch (SQLException sqle)
        {
           // si hay error se imprime la traza; el rollback se hace en el finally
            sqle.printStackTrace();
            throw new CenBusinessRuleException(1, sqle.getMessage(),
                                                sqle.getMessage());
        }
        catch(InvalidRequest ir)
        {
            logger.trace(ir.getMessage());
            throw new CenBusinessRuleException(1, ir.getMessage(),
                                                    ir.getMessage());
        }
        catch(InvalidResult irs)
        {
            logger.trace(irs.getMessage());
            throw new CenBusinessRuleException(1, irs.getMessage(),
                                                       irs.getMessage());
        }
        catch(Exception ex)
        {
            ex.printStackTrace();            
            logger.trace(ex.getMessage());
            // Any other failure is reported with code 100 and the fixed text "1". The original
            // message travels only as the third argument.
            throw new CenBusinessRuleException(100, "1",
                                               ex.getMessage());
        }
        finally
        {
            try
            { //Se cierra la coneccion de la base
                if(conn!=null)
                {
                    // This rollback runs on every path. After a successful commit it has nothing
                    // left to undo; after any failure it discards the open transaction before the
                    // connection goes back to the pool.
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", getClass().getName(),conn);
                    conn=null;
                }
            }catch(SQLException ex)
            {
                logger.trace(ex.getMessage());
                throw new CenBusinessRuleException(1, ex.getMessage(), ex.getMessage());
            }
        }
        logger.trace("END method CenCmbConsultTransitCC");
    }

    /**
     * Este metodo obtiene los datos de cantidad existencia inicial,
     *                      valor existencia inicial,
     *                      cantidad compras,
     *                      valor compras,
     *                      cantidad salidas y
     *                      valor de las salidas
     *
     *@param conn: Connexion a la base de datos.
     *@param dateConsult: fecha para la cual se obtiene el estado d elos transitos.
     *@param rs: Objeto con los datos para generar la respuesta en el resultado.
     *@param lonCompany: Id company.
     *@Param rq: Objeto con el request.
     */
    private ConsultTransitCCResultDOMImpl getDatasTransit(
                                Connection conn, 
                                Date dateConsult, 
                                ConsultTransitCCResultDOMImpl rs, 
                                long lonCompany,
                                IConsultTransitCCExtendedRequest rq,
                                ResourceBundle eb) 
                                throws SQLException, BusinessRuleException, 
                                            InvalidRequest, InvalidResult
    {
		List listCentrales				= getCentrals(conn, lonCompany,eb);
		List listCentrals				= (List)listCentrales.get(0);
		String strCentrals				= (String)listCentrales.get(1);
		// getCentrals returns a pair. Element 0 is the list of central ids as Long. Element 1
		// holds the same ids as a parenthesised, comma-separated string for an SQL IN clause.
		boolean allCenClosed			= allCentralsClosed(conn, strCentrals, dateConsult, listCentrals.size());
		if (allCenClosed)
		{
			List lsitSubtypeTran = getSubtypeFuelTransit(conn, lonCompany, eb);
			//Se llama a la bd para obtener los datos
			List listDatasTransit = callBDGetDatas(conn, dateConsult, rq, listCentrals, lonCompany, eb, lsitSubtypeTran);
			//Se genera la salida xml.
			rs = generateRS(rs, listDatasTransit, lsitSubtypeTran);
		}
		else
		{
			// The whole query is refused unless every configured central is closed for that date,
			// so no partial figures are ever returned.
			throw new BusinessRuleException("No es posible mostrar el estado de los tránsitos para el mes seleccionado. " +
											"Alguna de las centrales no ha sido cerrada.", 1L);
		}
		return rs;
    }

    /**
     * Este metodo toma los datos obtenidos de la base de datos en el getDatasTransit y los pasa
     * a formato xml para poder ser devueltos en el result.
     *
     *@param rs: Objeto con los datos para generar la respuesta en el resultado.
     *@param listDatasTransit: Lista con datos cantidad existencia inicial,
     *                      valor existencia inicial,
     *                      cantidad compras,
     *                      valor compras,
     *                      cantidad salidas y
     *                      valor de las salidas.
     *@param lsitSubtypeTran: Subtipos de combustible que tiene US de tipo Transitos.
     *@return rs: Objeto con los datos generados para la respuesta en el resultado.
     */
    private ConsultTransitCCResultDOMImpl generateRS(ConsultTransitCCResultDOMImpl rs,
                                             List listDatasTransit,
                                             List lsitSubtypeTran)
                                             throws InvalidResult
    {
        IConsultTransitCCResult.Combustibles combusList     = new IConsultTransitCCResult.Combustibles();
        IConsultTransitCCResult.Combustibles.Combustible combustible = null;
        long subtypeFuel    = 0;
        List listDatas      = null;
        BigDecimal valSalidas         = new BigDecimal(0);
        BigDecimal valExistIni        = new BigDecimal(0);
        
        // The index order here must match the order in which callBDGetDatas adds the six lists.
        List listCantExistIni    = ((List)listDatasTransit.get(0));
        List listValExistIni     = ((List)listDatasTransit.get(1));
        List listCantComprasTran = ((List)listDatasTransit.get(2));
        List listValComprasTran  = ((List)listDatasTransit.get(3));
        List listCantSalidasTran = ((List)listDatasTransit.get(4));
        List listValSalidasTran  = ((List)listDatasTransit.get(5));

        for (int i = 0; i < lsitSubtypeTran.size(); i++)
        {
            combustible = new IConsultTransitCCResult.Combustibles.Combustible();
            //Subtipo de combustible.
            subtypeFuel = ((Long)lsitSubtypeTran.get(i)).longValue();
            combustible.setSubtipoCombustible(String.valueOf(subtypeFuel));
            //Cantidad Existencia inicial.
            BigDecimal canExistIni = new BigDecimal(0);
            for (int j = 0; j < listCantExistIni.size(); j++)
            {
                listDatas = (List)listCantExistIni.get(j);
                // Opening-stock rows are [type, subtype, amount], so the subtype is at index 1 and
                // the amount at index 2. The other four lists hold [subtype, amount] pairs and are
                // read at 0 and 1.
                if (subtypeFuel == ((Long)listDatas.get(1)).longValue())
                {
                    // new BigDecimal(double) keeps the full binary value of the double, so the
                    // rounding below produces the figure shown. For example, 0.1 becomes
                    // 0.1000000000000000055... and then 0.100.
                    canExistIni = new BigDecimal(((Double)listDatas.get(2)).doubleValue());
                    break;
                }
            }
            // Quantities always carry three decimals and money values two, both rounded half up.
            canExistIni = canExistIni.setScale(3, BigDecimal.ROUND_HALF_UP);
            combustible.setCantExistIni(String.valueOf(canExistIni));
            //Valor Existencia inicial.
            valExistIni = new BigDecimal(0);
            for (int j = 0; j < listValExistIni.size(); j++)
            {
                listDatas = (List)listValExistIni.get(j);
                if (subtypeFuel == ((Long)listDatas.get(1)).longValue())
                {
                    valExistIni = new BigDecimal(((Double)listDatas.get(2)).doubleValue());
                    break;
                }
            }
            valExistIni = valExistIni.setScale(2, BigDecimal.ROUND_HALF_UP);
            combustible.setValExistIni(valExistIni.toString());
            //Cantidad Compras Transitos.
            BigDecimal canCompras = new BigDecimal(0);
            for (int j = 0; j < listCantComprasTran.size(); j++)
            {
            	listDatas = (List)listCantComprasTran.get(j);
            	if (subtypeFuel == ((Long)listDatas.get(0)).longValue())
            	{
					canCompras = new BigDecimal(((Double)listDatas.get(1)).doubleValue());
					break;
            	}
            }
            canCompras = canCompras.setScale(3, BigDecimal.ROUND_HALF_UP);
            combustible.setCantCompras(String.valueOf(canCompras));
            //Valor Compras transitos.
            BigDecimal valCompras = new BigDecimal(0);
            for (int j = 0; j < listValComprasTran.size(); j++)
            {
				listDatas = (List)listValComprasTran.get(j);
				if (subtypeFuel == ((Long)listDatas.get(0)).longValue())
				{
					valCompras = new BigDecimal(((Double)listDatas.get(1)).doubleValue());
					break;
				}
            }
            valCompras = valCompras.setScale(2, BigDecimal.ROUND_HALF_UP);
            combustible.setValCompras(String.valueOf(valCompras));
            //Cantidad salidas transitos.
            BigDecimal canSalidas = new BigDecimal(0);
            for (int j = 0; j < listCantSalidasTran.size(); j++)
            {
				listDatas = (List)listCantSalidasTran.get(j);
				if (subtypeFuel == ((Long)listDatas.get(0)).longValue())
				{
					canSalidas = new BigDecimal(((Double)listDatas.get(1)).doubleValue());
					break;
				}
            }
            canSalidas = canSalidas.setScale(3, BigDecimal.ROUND_HALF_UP);
            combustible.setCantSalidas(String.valueOf(canSalidas));
            //Valor Salidas Transitos.
            valSalidas = new BigDecimal(0);
            for (int j = 0; j < listValSalidasTran.size(); j++)
            {
				listDatas = (List)listValSalidasTran.get(j);
				if (subtypeFuel == ((Long)listDatas.get(0)).longValue())
				{
					valSalidas = new BigDecimal(((Double)listDatas.get(1)).doubleValue());
					break;
				}
            }
            valSalidas = valSalidas.setScale(2, BigDecimal.ROUND_HALF_UP);
            combustible.setValSalidas(String.valueOf(valSalidas));
            //Valor existencia final
            BigDecimal valExistFin = valExistIni.add(valCompras).subtract(valSalidas);
            valExistFin = valExistFin.setScale(2, BigDecimal.ROUND_HALF_UP);
            combustible.setValExistFin(String.valueOf(valExistFin));
            //Calculo Cantidad Existencia final.
            BigDecimal canExistFin = canExistIni.add(canCompras).subtract(canSalidas);
            canExistFin = canExistFin.setScale(3, BigDecimal.ROUND_HALF_UP);
            combustible.setCantExistFin(String.valueOf(canExistFin));
            combusList.addCombustible(combustible);
        }

        rs.setCombustibles(combusList);
        return rs;
    }

    /**
     * Este metodo obtiene los datos de cantidad existencia inicial,
     *                      valor existencia inicial,
     *                      cantidad compras,
     *                      valor compras,
     *                      cantidad salidas y
     *                      valor de las salidas
     *
     *@param conn: Connexion a la base de datos.
     *@param dateConsult: fecha para la cual se obtiene el estado d elos transitos.
     *@param listCmbCentrals: Lista de centrales.
     *@param idCompany: Id company.
     *@Param rq: Objeto con el request.
     */
    private List callBDGetDatas(Connection conn,
                                     Date dateConsult,
                                     IConsultTransitCCExtendedRequest rq,
                                     List listCmbCentrals,
                                     long idCompany,
                                     ResourceBundle eb,
                                     List lsitSubtypeTran)
                                     throws InvalidRequest, SQLException, BusinessRuleException
    {
        List listReturn         = null;
        List listCantExistIni   = null;
        List listValExistIni    = null;
        List listCantComprasTran = null;
        List listValComprasTran = null;
        List listCantSalidasTran = null;
        List listValSalidasTran = null;
        List listExist           = null;
        Log log                  = Log.getInstance();
        log.trace("Start CenCmbConsultTransitCC.callBDGetDatas");
        listExist               = getCantValExistInit(conn, dateConsult, rq, listCmbCentrals, idCompany, eb);
        listCantExistIni         = (List)listExist.get(0);
        listValExistIni          = (List)listExist.get(1);
        //Obtengo las compras de transitos
        String strIdRatios = getIdRatiosContables(conn, dateConsult);
        listCantComprasTran      = getCantComprasTransitos(conn, dateConsult, lsitSubtypeTran);
        listValComprasTran       = getValComprasTransitos(conn, lsitSubtypeTran, strIdRatios);
        // Outgoing quantities come from deliveries dated exactly dateConsult. Purchase quantities
        // cover the range from dateConsult to the last day of its month.
        listCantSalidasTran = getSalidasTransitos(conn, dateConsult, lsitSubtypeTran);
        listValSalidasTran = getValSalidasTransitos(conn, lsitSubtypeTran, strIdRatios);
        listReturn = new ArrayList();
        listReturn.add(listCantExistIni);
        listReturn.add(listValExistIni);
        listReturn.add(listCantComprasTran);
        listReturn.add(listValComprasTran);
        listReturn.add(listCantSalidasTran);
        listReturn.add(listValSalidasTran);
        log.trace("End CenCmbConsultTransitCC.callBDGetDatas");
        return listReturn;
    }

    /**
     * Este metodo obtiene los datos de cantidad y valor de existencia inicial de los transitos.
     *
     *@param conn: Connexion a la base de datos.
     *@param dateConsult: fecha para la cual se obtiene el estado de los transitos.
     *@param listCmbCentrals: Lista de centrales.
     *@param idCompany: Id company.
     *@Param rq: Objeto del Request.
     *@exception SQLException, InvalidRequest, BusinessRuleException
     */
    private List getCantValExistInit(Connection conn,
                                     Date dateConsult,
                                     IConsultTransitCCExtendedRequest rq,
                                     List listCmbCentrals,
                                     long idCompany,
                                     ResourceBundle eb)
                                     throws SQLException, InvalidRequest, BusinessRuleException
    {
        List vResuls                    = new ArrayList();
        Vector vArguments               = new Vector();
        String sMethodName              = "CENCMB_TRANSITOS_CIERRE_CONTABLE";
        String strValTTR                = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "VALENTTR", eb);
        Date dateData                   = null;
        Log log                         = Log.getInstance();
        List listData                   = null;
        List listCantExistIni           = new ArrayList();
        List listValExistIni            = new ArrayList();

        //Para llamar a la funcion
        GcqsQuerySystem querySystem     = null;
        //Los resultados
        java.sql.ResultSet rs           = null;

        try
        {
            // The first query receives the date and the central ids. The second receives the
            // VALENTTR parameter, the date and the same ids. Their results come back in that
            // order, and element 1 of each result entry is the ResultSet read below.
            List vArgumentosQuery1       = new Vector(2);
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateConsult));
            //Lista de centrales
            String[] listCentralsId = getCentralsId(listCmbCentrals);
            vArgumentosQuery1.add(listCentralsId);
            vArguments.add(vArgumentosQuery1);
            List vArgumentosQuery2      = new Vector(3);
            vArgumentosQuery2.add(strValTTR);
            vArgumentosQuery2.add(CenCmbDate.getDateString(dateConsult));
            vArgumentosQuery2.add(listCentralsId);
            vArguments.add(vArgumentosQuery2);
            querySystem = new GcqsQuerySystem(sMethodName, vArguments,
                                               rq.getUser().getId(),
                                               rq.getUser().getName(),
                                               rq.getProfile().getId(),
                                               rq.getLanguage().getLanguageCode(),
                                               rq.getCountry().getCountryCode());
            querySystem.setConnection(conn);
            querySystem.execute();

            vResuls = querySystem.getResults();

            // Both result sets are filtered by equality against this date. It can only match a
            // value built by getDate if it is the first day of a month with no time part.
            Date dateAnterior = CenCmbDate.calculaFecha(dateConsult, "MEN", -1);
            if (!vResuls.isEmpty())
            {
                //Obtener cantidad existencia inicial
                rs = (java.sql.ResultSet) ((Vector) vResuls.get(0)).get(1);
                // A null ResultSet leaves the matching list empty, which later shows as zero.
                if(rs!=null)
                {
                    while (rs.next())
                    {
                        // FECHA is read as a year and a month separated by a dash. A row counts
                        // only when that month is exactly the month before the consulted date, so
                        // the previous month's closing stock becomes the opening stock here.
                        dateData = getDate(rs.getString("FECHA"));
                        //Solo se toman los datos de la fecha anterior
                        if (dateData.equals(dateAnterior))
                        {
                            listData = new ArrayList();
                            listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
                            listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                            listData.add(new Double(rs.getDouble("CANT_EXIST")));
                            listCantExistIni.add(listData);
                        }
                    }
                }
                //Obtener valor existencia inicial
                rs = (java.sql.ResultSet)((Vector)vResuls.get(1)).get(1);
                if(rs!=null)
                {
                    while (rs.next())
                    {
                        dateData = getDate(rs.getString("FECHA"));
                        //Solo se toman los datos de la fecha anterior
                        if (dateData.equals(dateAnterior))
                        {
                            listData = new ArrayList();
                            listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
                            listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                            listData.add(new Double(rs.getDouble("VALOR_EXIST")));
                            listValExistIni.add(listData);
                        }
                    }
                }
            }
        }
        catch (GcqsQuerySystemException e)
        {
            // A query failure is logged and then reported as an error, so no opening stock
            // figures are returned.
            log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
            throw new BusinessRuleException("Error: " + e.getErrorCode() + " " + e.getDescription(), 1L);
        }
        finally
        {
            rs = null;
            if (querySystem != null)
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        List listReturn = new ArrayList(2);
        listReturn.add(listCantExistIni);
        listReturn.add(listValExistIni);
        return listReturn;
    }

    /**
     * Este metodo obtiene el valor de comnpras de combustible de los US de transitos.
     *
     *@param conn: Connexion a la base de datos.
     *@param lsitSubtypeTran: Lista de subtipos de combustible con US de tipo transitos.
     *@param strIdRatios: Lista de ratios contables de la fecha consultada.
     *@exception SQLException
     */
    private List getValComprasTransitos(Connection conn, List lsitSubtypeTran, String strIdRatios)
                                        throws SQLException
    {
		List listValComprasTran = new ArrayList();
		List listDatas			= null;
		double sumValoracion	= 0;
		StringBuffer strWhere	= null;
		long nSubtypeFuel		= 0;
		// With no ratios the list stays empty rather than holding zero rows. generateRS treats a
		// missing subtype as zero.
		if (!strIdRatios.equals(""))
		{
			for (int i = 0; i < lsitSubtypeTran.size(); i++)
			{
				nSubtypeFuel = ((Long)lsitSubtypeTran.get(i)).longValue();
				strWhere = new StringBuffer();
				strWhere.append("N_RATIOS_CONSUMO IN ").append(strIdRatios);
				strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(nSubtypeFuel);
				// Purchase values come only from entries with operation type CP inside the ratios
				// of the consulted date.
				strWhere.append(" AND COD_TIPO_OPERACION = 'CP'");
				sumValoracion = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere.toString());
				listDatas = new ArrayList(2);
				listDatas.add(new Long(nSubtypeFuel));
				listDatas.add(new Double(sumValoracion));
				listValComprasTran.add(listDatas);
			}
		}
        return listValComprasTran;
    }
    /**
     * Este metodo obtiene el valor de salidas de combustible de los US de transitos.
     *
     *@param conn: Connexion a la base de datos.
     *@param lsitSubtypeTran: Lista de subtipos de combustible con US de tipo transitos.
     *@param strIdRatios: Lista de ratios contables de la fecha consultada.
     *@exception SQLException
     */
    private List getValSalidasTransitos(Connection conn, List lsitSubtypeTran, String strIdRatios)
                                        throws SQLException
    {
		List listValComprasTran = new ArrayList();
		List listDatas			= null;
		double sumValoracion	= 0;
		StringBuffer strWhere	= null;
		long nSubtypeFuel		= 0;
		if (!strIdRatios.equals(""))
		{
			for (int i = 0; i < lsitSubtypeTran.size(); i++)
			{
				nSubtypeFuel = ((Long)lsitSubtypeTran.get(i)).longValue();
				strWhere = new StringBuffer();
				strWhere.append("N_RATIOS_CONSUMO IN ").append(strIdRatios);
				strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(nSubtypeFuel);
				// Outgoing values add operation types TR and CV inside the same ratios.
				strWhere.append(" AND COD_TIPO_OPERACION IN ('");
				strWhere.append("TR");
				strWhere.append("','CV')");
				sumValoracion = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere.toString());
				listDatas = new ArrayList(2);
				listDatas.add(new Long(nSubtypeFuel));
				listDatas.add(new Double(sumValoracion));
				listValComprasTran.add(listDatas);
			}
		}
        return listValComprasTran;
    }

    /**
	 * Este metodo se encarga de obtener la lista de ratios contables en la fecha indicada
     *
     *@param conn: Connexion a la base de datos.
     *@param dateConsult: fecha para la cual se obtiene el estado de los transitos.
     */
    private String getIdRatiosContables(Connection conn,
                                        Date dateConsult)
                                    throws SQLException
    {
		CencmbRatiosConsumo cmbRatios	= null;
		String strIdRatios				= "(";
		String strWhere 	= "FEC_RATIO = TO_DATE('" +
									CenCmbDate.getDateString(dateConsult)
									+ "', 'YYYY/MM/DD') AND COD_TIPO_RATIO = '" + 
									"CON" +"'";

		List listRatios = CencmbRatiosConsumo.search(conn, strWhere, "");
		for (int i = 0; i < listRatios.size(); i++)
		{
			cmbRatios = (CencmbRatiosConsumo)listRatios.get(i);
			// Builds "(n1,n2,...)", so ratios 7 and 9 give "(7,9)". With no ratios the method
			// returns "" instead of "(", and callers test for that.
			if (i > 0)
			{
				strIdRatios = strIdRatios + "," + cmbRatios.getNRatiosConsumo();
			}
			else
			{
				strIdRatios = strIdRatios + cmbRatios.getNRatiosConsumo();
			}
		}
		if (listRatios.isEmpty())
		{
			strIdRatios = "";
		}
		else
		{
			strIdRatios = strIdRatios + ")";
		}
		return strIdRatios;
    }

    /**
     * Este metodo obtiene la cantidad de las compras de combustible para los US de tipo transitos.
     *
     *@param conn: Connexion a la base de datos.
     *@param dateConsult: fecha para la cual se obtiene el estado de los transitos.
     *@param lsitSubtypeTran: Lista de subtipos de combustible con US de tipo transitos.
     *@exception SQLException,BusinessRuleException
     */
    private List getCantComprasTransitos(Connection conn, Date dateConsult, List lsitSubtypeTran)
                                            throws SQLException, BusinessRuleException
    {
		List listDatas		= null;
		List listCompras	= new ArrayList();

		double sumCantidad				= 0;
		String strUSTran				= "";
		String strMarcosVin				= "";
		StringBuffer strWhere 			= null;
		long nSubtypeFuel				= 0;
		for (int i = 0; i < lsitSubtypeTran.size(); i++)
		{
			nSubtypeFuel = ((Long)lsitSubtypeTran.get(i)).longValue();
			// Reset for each subtype, so one subtype's sum never carries into the next.
			sumCantidad = 0;
			strUSTran = getUSTransitos(conn, nSubtypeFuel);
			strMarcosVin = getMarcosVinculantes(conn, strUSTran);
			strWhere = new StringBuffer();
			// Without binding frames the query is skipped. A zero row is still added, so every
			// subtype has an entry.
			if (!strMarcosVin.equals(""))
			{
				// Counts only unregularised deliveries (FEC_REGUL null) whose recalculation date
				// falls between dateConsult and the last day of its month, with both ends
				// included.
				strWhere.append("FECHA_RECALCULO BETWEEN TO_DATE('");
				strWhere.append(CenCmbDate.getDateString(dateConsult));
				strWhere.append("', 'YYYY/MM/DD') AND TO_DATE('");
				strWhere.append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateConsult)));
				strWhere.append("', 'YYYY/MM/DD') AND FEC_REGUL IS NULL AND N_MARCOS_ENTREGA IN ");
				strWhere.append(strMarcosVin);
				//Calculo de las compras en tránsito.
				sumCantidad = CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
			}
			listDatas = new ArrayList(2);
			listDatas.add(new Long(nSubtypeFuel));
			listDatas.add(new Double(sumCantidad));
			listCompras.add(listDatas);
		}
		return listCompras;
    }
    /**
     * Este metodo obtiene las salidas de combustible para los US de tipo transitos.
     *
     *@param conn: Connexion a la base de datos.
     *@param dateConsult: fecha para la cual se obtiene el estado de los transitos.
     *@param lsitSubtypeTran: Lista de subtipos de combustible con US de tipo transitos.
     *@exception SQLException,BusinessRuleException
     */
    private List getSalidasTransitos(Connection conn, Date dateConsult, List lsitSubtypeTran)
                                         throws SQLException, BusinessRuleException
    {
		List listSalidas = new ArrayList();
		double sumCantidad		= 0;
		StringBuffer strWhere	= new StringBuffer();
		List listDatas			= null;
		long nSubtypeFuel		= 0;
		for (int i = 0; i < lsitSubtypeTran.size(); i++)
		{
			nSubtypeFuel = ((Long)lsitSubtypeTran.get(i)).longValue();
			strWhere = new StringBuffer();
			strWhere.append("FECHA_ENTREGA_CONTABLE = TO_DATE('");
			strWhere.append(CenCmbDate.getDateString(dateConsult));
			strWhere.append("', 'YYYY/MM/DD') AND COD_SUBTIPO_COMBUSTIBLE = ");
			strWhere.append(nSubtypeFuel);
			sumCantidad = CencmbEntregasContable.sumEntregasTotales(conn, strWhere.toString());
			listDatas = new ArrayList(2);
			listDatas.add(new Long(nSubtypeFuel));
			listDatas.add(new Double(sumCantidad));
			listSalidas.add(listDatas);
		}
		return listSalidas;
    }

    /**
     * Este metodo obtiene los marcos vinculantes de tipo EO e IN para los US de tipo transitos.
     *
     *@param conn: Connexion a la base de datos.
     *@param strUSTran: String con la lista de US transitos.
     *@exception SQLException
     */
    private String getMarcosVinculantes(Connection conn, String strUSTran)
                                       throws SQLException
    {
		CencmbMarcosEntrega cmbMarcos = null;
		String strMarcos				= "(";
        // Only frames of type EO or IN at node 1, level 2 count as binding.
        String strWhere     			= "N_UNIDAD_SUMIN IN " + strUSTran +
									   " AND COD_TIPO_MARCO IN ('" + 
									   "EO"
									   + "','" +
									   "IN"
									   + "') AND NUM_NODO = 1 AND NUM_NIVEL = 2";
		// An empty unit list returns "" without searching, because "IN " followed by nothing
		// cannot be queried.
		if (strUSTran.equals(""))
		{
			strMarcos = "";
		}
		else
		{
			List listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
			for (int i = 0; i < listMarcos.size(); i++)
			{
				cmbMarcos = (CencmbMarcosEntrega)listMarcos.get(i);
				if (i > 0)
				{
					strMarcos = strMarcos + "," + cmbMarcos.getNMarcosEntrega();
				}
				else
				{
					strMarcos = strMarcos + cmbMarcos.getNMarcosEntrega();
				}
			}
			if (listMarcos.isEmpty())
			{
				strMarcos = "";
			}
			else
			{
				strMarcos = strMarcos + ")";
			}
		}
        return strMarcos;
    }

    /**
     * Este metodo obtiene los US de tipo transitos para un subtipo de combustible.
     *
     *@param conn: Connexion a la base de datos.
     *@param nSubtypeFuel: subtipo de combustible para el cual se obtiene los US transiotos.
     *@exception SQLException
     */
	private String getUSTransitos(Connection conn, long nSubtypeFuel)
                                 throws SQLException
    {
		CencmbUnidadSumin cmbUnidadSumin	= null;
		String strUSTran					= "(";
		// Only transit units in state CUR or CFI are used. This matches the filter in
		// getSubtypeFuelTransit, so both methods see the same units.
		String strWhere = "TIPO_US_TRANSITOS = 1 AND COD_ESTADO IN ('CUR','CFI')"
						   + " AND COD_SUBTIPO_COMBUSTIBLE = " + nSubtypeFuel;
		List listUSTran = CencmbUnidadSumin.search(conn, strWhere, "");
		for (int i = 0; i < listUSTran.size(); i++)
		{
			cmbUnidadSumin = (CencmbUnidadSumin)listUSTran.get(i);
			if (i > 0)
			{
				strUSTran = strUSTran + "," + cmbUnidadSumin.getNUnidadSumin();
			}
			else
			{
				strUSTran = strUSTran + cmbUnidadSumin.getNUnidadSumin();
			}
		}
		if (listUSTran.isEmpty())
		{
			strUSTran = "";
		}
		else
		{
			strUSTran = strUSTran + ")";
		}
        return strUSTran;
    }

    /**
     * Este metodo obtiene la fecha a partir de un string.
     *
     *@param strDate: String con la fecha.
     *@return Date.
     */
    private Date getDate(String strDate)
    {
        // Without a dash, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        // A non-numeric year or month throws NumberFormatException.
        int index = strDate.indexOf('-');
        String strAnio = strDate.substring(0,index);
        String strMes = strDate.substring(index+1,strDate.length());

        int intAnio = (new Integer(strAnio)).intValue();
        int intMes = (new Integer(strMes)).intValue();

        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields so the result can equal other midnight dates. The month
        // is 1-based in the text and 0-based in Calendar, hence intMes-1.
        calendar.clear();
        calendar.set(intAnio,intMes-1,1);
        return new Date(calendar.getTime().getTime());
    }
    /**
     * Este metodo obtiene un arreglo de String con los id de las centrales de la lista
     * listCmbCentrals.
     *
     *@param listCmbCentrals: Lista de centrales.
     *@return listCentralesId: String con los id de las centrales
     */
    private String[] getCentralsId(List listCmbCentrals)
    {
        String[] listCentralsId = new String[listCmbCentrals.size()];
        Long lonCentral         = null;
        for (int i = 0; i < listCmbCentrals.size(); i++)
        {
            // Each element must be a Long, as getCentrals builds them; anything else fails the
            // cast.
            lonCentral = (Long)listCmbCentrals.get(i);
            listCentralsId[i] = String.valueOf(lonCentral);
        }
        return listCentralsId;
    }

    /**
     * Este metodo obtiene los subtipos de combustible que tiene los US de tipo transitos.
     *
     *@param conn: Connexion a la base de datos.
     *@param idCompany: Id company.
     *@param eb: ResourceBundle Objeto resource bundle para obtener los mensajes de error
     * @exception SQLException
     */
    private List getSubtypeFuelTransit(Connection conn,
                                           long idCompany,
                                           ResourceBundle eb)
                                           throws SQLException, BusinessRuleException
    {
        StringTokenizer tokenSubtypeTran   = new StringTokenizer(
                                    CenCmbParamFuncComb.getParamStringByCompany(conn,
                                                                                idCompany,
                        "SUBTIPOS_COMBUSTIBLE_TRANSITOS",
                                                        eb),
                                    ",");
        //Se cargan los subtipos de combustible del param funcional
        List listSubtypeParam  = new ArrayList();
        if (tokenSubtypeTran.hasMoreTokens())
        {
            // Each token must be a plain number. A token with a space, such as " 2" from "1, 2",
            // makes Long.valueOf throw NumberFormatException.
            listSubtypeParam.add(Long.valueOf(tokenSubtypeTran.nextToken()));
        }
        while (tokenSubtypeTran.hasMoreTokens())
        {
            listSubtypeParam.add(Long.valueOf(tokenSubtypeTran.nextToken()));
        }
        List listSubFuel = new ArrayList();
        //Busco los US que son de tipo transitos a partir de los subtipos nombrados en
        //el parametro funcional.
        String strWhere = "TIPO_US_TRANSITOS = 1 AND COD_ESTADO IN ('CUR','CFI')";
        List listUS = CencmbUnidadSumin.search(conn, strWhere, "");
        CencmbUnidadSumin cmbUnidadSumin = null;
        for (int i = 0; i < listUS.size(); i++)
        {
			cmbUnidadSumin = (CencmbUnidadSumin)listUS.get(i);
			// A subtype is kept once, and only if the parameter lists it and at least one active
			// transit unit has it. The order follows the unit search, not the parameter.
			if (!listSubFuel.contains(new Long(cmbUnidadSumin.getCodSubtipoCombustible())))
			{
				if (listSubtypeParam.contains(new Long(cmbUnidadSumin.getCodSubtipoCombustible())))
				{
					listSubFuel.add(new Long(cmbUnidadSumin.getCodSubtipoCombustible()));
				}
			}
        }
        return listSubFuel;
    }
    /**
     * Obtiene la lista de centrales de los parametros funcionales.
     *
     *@param conn: Connexion a la base de datos.
     *@param lonCompany: Id company.
     *@param eb: ResourceBundle Objeto resource bundle para obtener los mensajes de error
     *@return listCentrales: Lista de centrales y el string de centrales.
     * @exception SQLException
     */
	private List getCentrals(Connection conn, long lonCompany, ResourceBundle eb)
                                 throws BusinessRuleException, SQLException
    {
		List listCentrales		= new ArrayList(2);
		String central			= "";
		String strCentrals		= "(";
		//Lista con las centrales de los parametros funcionales
		StringTokenizer tokCentrals = new StringTokenizer(CenCmbParamFuncComb.getParamStringByCompany(
                                            conn,
                        lonCompany,
                        "CENTRALES_CERRADAS_CONTABLEMENTE",
                        eb), ",");
        List listCentrals = new ArrayList();
        if (tokCentrals.hasMoreTokens())
        {
            central = tokCentrals.nextToken();
            // Tokens follow the same number rule as the transit subtypes: a space or letter makes
            // Long.valueOf throw NumberFormatException.
            listCentrals.add(Long.valueOf(central));
            strCentrals = strCentrals + central;
        }
        while (tokCentrals.hasMoreTokens())
        {
            central = tokCentrals.nextToken();
            listCentrals.add(Long.valueOf(central));
            strCentrals = strCentrals + "," + central;
        }
        // With an empty parameter the string is "()" and the list is empty.
        strCentrals = strCentrals + ")";
        listCentrales.add(listCentrals);
        listCentrales.add(strCentrals);
        return listCentrales;
    }
    /**
     * Este metodo obtiene la ultima fecha de cierre contable entre todas las centrales.
     *
     *@param conn: Connexion a la base de datos.
     *@param rs: Objeto con los datos para generar la respuesta en el resultado.
     *@param lonCompany: Id company.
     *@param eb: ResourceBundle Objeto resource bundle para obtener los mensajes de error
     * @return rs: Objeto con los datos para generar la respuesta en el resultado.
     * @exception SQLException, BusinessRuleException, InvalidResult
     */
	private ConsultTransitCCResultDOMImpl getLastDateClosedCC(Connection conn, ConsultTransitCCResultDOMImpl rs, long lonCompany, ResourceBundle eb)
								                  throws SQLException, InvalidResult, BusinessRuleException
	{
		List listCentrales		= getCentrals(conn, lonCompany, eb);
		List listCentrals		= (List)listCentrales.get(0);
		String strCentrals		= (String)listCentrales.get(1);
		boolean dateFind		= false;
		//Se toma la fecha del sistema.
		Date dateClosed		= new Date(new java.util.Date().getTime());
		//Se toma el primer dia del mes.
		dateClosed = CenCmbDate.firstDay(dateClosed);
		//Se busca la ultima fecha de cierre contable para la cual las centrales 
		//indicadas en los parametros funcionales estan cerradas.
		for (int meses = 0; meses <= 10 && !dateFind; meses++)
		{
			dateFind = allCentralsClosed(conn, strCentrals, dateClosed, listCentrals.size());
			if (!dateFind)
			{
				// Moves back only when the month just checked is open, so on exit dateClosed is
				// the month that passed.
				dateClosed = CenCmbDate.calculaFecha(dateClosed, "MEN", -1);
			}
		}
		if (dateFind)
		{
			rs.setFecha(dateClosed);
		}

		return rs;
	}
    /**
     * Este metodo verifica que todas las centrales indicadas en los parametros funcionales
     * esten cerradas. Valida que existan ratios contables para las centrales indicadas.
     *
     *@param conn: Connexion a la base de datos.
     *@param strCentrals: String lista de centrales de los parametros funcionales.
     *@param dateConsult: fecha de consulta.
     *@param numCentrals: numero de centrales para comparar la cantidad n de ratios con numero 
     *                    n de centrales.
     * @return allCenClosed: Si no estan todas las centrales cerradas es false sino-->true.
     * @exception SQLException
     */
	private boolean allCentralsClosed(Connection conn, String strCentrals, Date dateConsult, long numCentrals)
											  throws SQLException
	{
		boolean allCenClosed	= false;
		StringBuffer sbWhere 	= new StringBuffer(1000);
		long countRatios		= 0;
		sbWhere 	= new StringBuffer(1000);
		sbWhere.append(" COD_CENTRAL IN ").append(strCentrals);
		sbWhere.append(" AND COD_TIPO_RATIO = '");
		sbWhere.append("CON");
		sbWhere.append("' AND FEC_RATIO = TO_DATE('");
		sbWhere.append(CenCmbDate.getDateString(dateConsult)).append("', 'YYYY/MM/DD')");
		countRatios = CencmbRatiosConsumo.countByCriteria(conn, sbWhere.toString());
		// Closed means exactly one accounting ratio per listed central on that date. Two ratios
		// for one central push the count above numCentrals, so the answer is false. A central
		// listed twice in the parameter raises numCentrals but matches its rows only once, so the
		// answer is also false.
		if (countRatios == numCentrals)
		{
			allCenClosed = true;
		}
		return allCenClosed;
	}
}
