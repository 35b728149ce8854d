package com.cydenex.ocen.combustibles.domain.cge;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbSimulationNominations;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCgeBdm;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Generates the report "Costes de combustible" to CGE for the generation plants
 * of the combined cycle group technology type
 */

public class CenCmbCgeReportFuelCosts {

        /**
         * Name of the Query System method that runs the two queries read in
         * loadSimulationsAndPMolQS: the first returns simulations, the second molecule prices.
         */
        private final String QS_METHOD_INIT_CGE_REPORT_COSTS = "CENCMB_INIT_CGE_REPORT_COSTS";
        
        long idCompany;
        Language language;
        Country country;
        User user;
        Profile profile;
        ResourceBundle errorBundle;
        Log log;

        /**
         * Set at the start of each buildReportFile call. loadSimulationsAndPMolQS reads it, so it
         * must be set before that method runs.
         */
        CenCmbBdiElements bdiElements = null;

        /**
         * One row of the first Query System query. A unit column that is NULL in the database is
         * read as 0.
         */
        private class Simulacion
        {
                long n_unidad_sumin;
                long n_unidad_sumin_agrup;
                long n_simulacion;
                long n_combustible;
        }

        /**
         * One molecule price row. It is valid from fec_desde to fec_hasta, both days included.
         * When formula_pmol_null is true, precio_pmol is the price. Otherwise the formula
         * formula_pmol is evaluated for the day.
         */
        private class Molecula
        {
                long n_unidad_sumin;
                long n_unidad_sumin_agrup;
                Date fec_desde;
                Date fec_hasta;
                double precio_pmol;
                long formula_pmol;
                boolean formula_pmol_null;
        }

        /**
         * One output row. The fields are written in the order of CABECERA_FICHERO. The oportunidad
         * field is never written.
         */
        private class Linea
        {
                private final String SEPARADOR = ";";
                Date fecha;
                String codCentral;
                String codCombustible;
                double costesFijos;
                double costesVar;
                double oportunidad;
                double molecula;
                double ecCMax;
                double ecMin;
                double ecMax;
                double ecMed;

                /**
                 * The Oportunidad column is always written empty, so the row keeps the 11 header
                 * columns. Each field ends with the separator, so a row also ends with ';', just
                 * like the header.
                 */
                @Override
                public String toString()
                {
                        // La columna de oportunidad se deja vacia
                        String s = fecha + SEPARADOR +
                                codCentral + SEPARADOR +
                                codCombustible + SEPARADOR +
                                formatNum(costesFijos, 0) + SEPARADOR +
                                formatNum(costesVar, 3) + SEPARADOR +
                                SEPARADOR +
                                formatNum(molecula, 3) + SEPARADOR +
                                formatNum(ecCMax, 0) + SEPARADOR +
                                formatNum(ecMin, 3) + SEPARADOR +
                                formatNum(ecMax, 3) + SEPARADOR +
                                formatNum(ecMed, 3) + SEPARADOR;

                        return s;
                }

                /**
                 * Formatea un double sin separador de miles y con
                 * el n de DECIMALES (_nDec) especificado
                 */
                private String formatNum(double _nDouble, int _nDec)
                {
                        // New symbols are built on every call, so changing them here never affects
                        // any other formatter.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        String sResult = "";
                        char sOldDSeparator;
                        char sOldGSeparator;
                        // The pattern has no grouping, so the ',' grouping separator never appears
                        // in the output. With _nDec = 3 the pattern becomes "#########0.000".
                        String sFormat = "#########0";

                        //Se guardan los separadores actuales
                        sOldDSeparator = symbols.getDecimalSeparator();
                        sOldGSeparator = symbols.getGroupingSeparator();

                        //Se fija el separador decimal al punto y el de millares a la coma
                        symbols.setDecimalSeparator('.');
                        symbols.setGroupingSeparator(',');

                        //Prepara la cadena de formateo
                        for (int i = 1; i <= _nDec; i++) {
                                if (i == 1)
                                        sFormat += '.';
                                sFormat += "0";
                        }

                        //Realiza formateo
                        DecimalFormat formatter = new DecimalFormat(sFormat, symbols);
                        sResult = formatter.format(_nDouble);

                        //Recupera los antiguos separadores
                        //para devolvera la funcion el objeto symbols en su
                        //estado original
                        symbols.setDecimalSeparator(sOldDSeparator);
                        symbols.setGroupingSeparator(sOldGSeparator);

                        return sResult;
                }
        }

        /**
         * Holds the report rows keyed by day plus the central's functional code. There is at most
         * one row per central per day.
         */
        private class Fichero
        {
                private final String CABECERA_FICHERO = "Fecha;CodCentral;CodCombus;Fijo;Var;Oportunidad;Molecula;EC_CMax(85%);EC_Min;EC_Max;EC_Med;";
                private Hashtable hasFichero;

                //constructor
                public Fichero()
                {
                        this.hasFichero = new Hashtable();
                }

                /**
                 * A later put with the same day and code replaces the earlier row. When several
                 * simulations of one central cover the same day, only the last one processed is
                 * written.
                 */
                public void putLinea(Date fecAux, String sCodFuncional, Linea linea)
                {
                        hasFichero.put(getClaveHashtable(fecAux, sCodFuncional), linea);
                }

                public Linea getLinea(Date fecAux, String sCodFuncional)
                {
                        return (Linea) hasFichero.get(getClaveHashtable(fecAux, sCodFuncional));
                }

                public String getCabecera()
                {
                        return CABECERA_FICHERO;
                }

                /**
                 * The key is the day's toString plus the code. A null code becomes the text
                 * "null", so the key itself is never null.
                 */
                private String getClaveHashtable(Date fecha, String sCodUOG)
                {
                        return fecha.toString() + sCodUOG;
                }
        }

        /**
         * Constructor
         */
        /*
         language: Idioma del usuario.
        
         country: País al que pertenece el usuario que efectúa la llamada.
        
         user: Identificador del usuario.
        
         profile: Identificador del perfil del usuario.
        
         idCompany: Compañía del usuario que efectúa la llamada al proceso y
         respecto de la cual se calculan los resultados.
        
         errorBundle: El ResourceBundle de errores para el producto y el idioma del usuario.
         */
        public CenCmbCgeReportFuelCosts(long idCompany, Language language, Country country,
                User user, Profile profile, ResourceBundle errorBundle)
        {
                this.language = language;
                this.country = country;
                this.user = user;
                this.profile = profile;
                this.errorBundle = errorBundle;
                this.idCompany = idCompany;

                this.log = Log.getInstance();
        }

        /**
         * Genera el fichero que contendra el "Costes de Combustible" para el mes
         * que empieza en la fecha "date"
         */
        public void buildReportFile(Connection conn, File file, Date date, String sDownloadReason)
                throws Exception
        {
                CenCmbCentrals central = null;
                Vector vCentrals = null;
                Vector vSimulaciones = null;
                Vector vMoleculas = null;
                Date fecIni = null;
                Date fecFin = null;
                Date fecAux = null;                
                CenCmbSimulationNominations simulationNominations = null;
                Simulacion simulacion = null;
                Linea linea = null;

                log.trace("BEGIN buildReportFile");

                Fichero fichero = new Fichero();

                //Creamos las listas de simulaciones y de moleculas
                vSimulaciones = new Vector();
                vMoleculas = new Vector();

                //Factor de ajuste de las unidades especificado como CTE
                double dFactorMerma = CenCmbShared.getGlobalCteDouble(conn, "CMB_sim_concept_value_merma", errorBundle);
                double dFactorMermaRegas = CenCmbShared.getGlobalCteDouble(conn, "CMB_sim_concept_value_merma_regas", errorBundle);

                // Must be set before loadSimulationsAndPMolQS, which uses it to look up the
                // central's stores.
                this.bdiElements = CenCmbBdiElements.getInstance(this.idCompany);

                //Fecha inicial
                fecIni = date;

                //Fecha final
                fecFin = CenCmbDate.calculaFecha(fecIni, "MEN", 1);
                fecFin = CenCmbDate.calculaFecha(fecFin, "DIA", -1);

                // Lista de unidades de suministro refiriendose a unidades de generacion termicas Combinadas.
                String sCCTechnology = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC",
                        errorBundle);
                                
                // This list sets the order of centrals in the output file, within each day.
                vCentrals = bdiElements.getCentralsWithGroupTechnologyType(sCCTechnology);
                
                //Bucle: para cada central
                for (int i = 0; i < vCentrals.size(); i++) {
                        central = (CenCmbCentrals) vCentrals.get(i);

                
                        //Nos quedamos con aquella central que tenga asignado el codigo 
                        //funcional en INFCGE
                        //(Las centrales que no se encuentren por este codigo en BDIE
                        //se desprecian)
                        String sCodUogCentral = getCodUogCentral(conn, central);
                        if ( sCodUogCentral != null )
                        {
                                //Carga en la lista de simulaciones las simulaciones gestionadas desde Query System
                                //para la central y el intervalo de fechas
                                //También establece la lista de moléculas con los datos leidos de Query Systems
                                loadSimulationsAndPMolQS(conn, central, fecIni, fecFin, vSimulaciones, vMoleculas);
        
                                //Bucle: para cada simulacion
                                for (int j = 0; j < vSimulaciones.size(); j++) {
                                        simulacion = (Simulacion) vSimulaciones.get(j);
        
                                        //La clase que contiene las simulaciones para CGE
                                        simulationNominations = new CenCmbSimulationNominations(language, country, user, profile, errorBundle);
        
                                        simulationNominations.simulate(conn, simulacion.n_simulacion, null, null );
        
                                        // Throws when the fuel has no INFCGE row. That aborts the
                                        // whole report, unlike a central with no code, which is
                                        // only skipped.
                                        String sCodUogComb = getCodCombUog(conn, simulacion.n_combustible);
        
                                        //Bucle: de todos los dias contenidos entre el intervalo de fechas
                                        fecAux = fecIni;
        
                                        // compareDate <= 0 keeps the loop running through fecFin
                                        // itself.
                                        while (CenCmbDate.compareDate(fecAux, fecFin) <= 0) {
        
                                                //Si para este dia existe simulación
                                                if (simulationNominations.isSimulationDate(fecAux)) {
        
                                                        //Costes fijos centrales gas y ciclo combinado
                                                        double dCostesFijos = calcCostesFijos(fecAux, simulationNominations);
        
                                                        // Gives 0.0 when no molecule price covers this unit
                                                        // and day.
                                                        double dMolecula = getPMolecula(conn,
                                                                simulacion.n_unidad_sumin,
                                                                simulacion.n_unidad_sumin_agrup,
                                                                fecAux, vMoleculas);
        
                                                        //Costes variables según la fórmula de CGE
                                                        double dCostesVar = calcCostesVariables(fecAux, simulationNominations, dFactorMerma, dFactorMermaRegas) + dMolecula;
        
                                                        // Concepts 14 to 17 fill the EC_Max, EC_Min, EC_Med
                                                        // and EC_CMax columns. They are mapped field by
                                                        // field below, not in index order.
                                                        double dEcCMax = simulationNominations.getValue(fecAux, 17);
        
                                                        double dEcMax = simulationNominations.getValue(fecAux, 14);
                                                        double dEcMin = simulationNominations.getValue(fecAux, 15);
                                                        double dEcMed = simulationNominations.getValue(fecAux, 16);
        
                                                        //Relleno linea fichero
                                                        //No todos los campos se usan
                                                        linea = new Linea();
                                                        linea.fecha = fecAux;
                                                        linea.codCentral = sCodUogCentral;
                                                        linea.codCombustible = sCodUogComb; //de la Simu
                                                        linea.costesFijos = dCostesFijos;
                                                        linea.molecula = dMolecula;
                                                        linea.costesVar = dCostesVar;
                                                        linea.ecCMax = dEcCMax;
                                                        linea.ecMax = dEcMax;
                                                        linea.ecMin = dEcMin;
                                                        linea.ecMed = dEcMed;
        
                                                        //Guarda la linea en la lista del fichero
                                                        fichero.putLinea(fecAux, central.getSCodFuncional(), linea);
        
                                                }

                                                //Obtiene el dia siguiente al considerado en la iteracion
                                                fecAux = CenCmbDate.calculaFecha(fecAux, "DIA", 1);

                                                //Siguiente dia
                                        }
                                        //Siguiente simulacion
                                }
                                //Siguiente central
                        }
                }

                //Presenta fichero
                writeFile(file, fecIni, fecFin, fichero, vCentrals, sDownloadReason);

                log.trace("END buildReportFile");
        }

        /**
         * Obtiene el codigo UOG de BDIE para un combustible de Sinergia
         */
        private String getCodCombUog(Connection conn, long lNCombustible)
                throws BusinessRuleException, SQLException
        {
                CencmbInfCgeBdm infCgeBdm = null;
                Vector vInfCgeBdm = null;
                String sSearch = null;

                log.trace("BEGIN getCodCombUog");

                // COD_FUNCIONAL IS NULL keeps this to fuel rows and leaves out central rows. When
                // several rows match, the first one is used.
                sSearch = "N_COMBUSTIBLE=" + lNCombustible
                        + " AND COD_FUNCIONAL IS NULL";

                vInfCgeBdm = CencmbInfCgeBdm.search(conn, sSearch, null);

                if (vInfCgeBdm.size() == 0)
                        throw new BusinessRuleException(
                                CenCmbError.getString(errorBundle, "NoDataFound"), 1L);

                // Rows beyond the first are ignored.
                infCgeBdm = (CencmbInfCgeBdm) vInfCgeBdm.get(0);

                log.trace("END getCodCombUog");

                return infCgeBdm.getCodUog();
        }

        /**
         * Obtiene el codigo UOG de CGE de BDIE para una central de BDIE
         */
        private String getCodUogCentral(Connection conn, CenCmbCentrals central)
                throws BusinessRuleException, SQLException
        {
                Vector vInfCgeBdm = null;
                CencmbInfCgeBdm infCgeBdm = null;
                String sSearch = null;
                String sCodUog = null;
                
                log.trace("BEGIN getCodUogCentral");
                
                //No se incluye la restriccion N_ALMACEN IS NULL en la sSearch
                //Las comillas simples del codigo funcional se escapan
                String sCodFuncional = central.getSCodFuncional();
                // Single quotes are doubled so the code stays inside the SQL literal. For example,
                // O'X becomes O''X. A null code is written as the text null inside the quotes.
                sSearch = "COD_FUNCIONAL=\'"
                        + (sCodFuncional == null ? null : sCodFuncional.replace("'", "''")) + "\'";
                
                vInfCgeBdm = CencmbInfCgeBdm.search(conn, sSearch, null);
                
                // A missing code is only logged at trace level. The caller then skips the central.
                if (vInfCgeBdm.size() == 0)
                {
                        log.trace(CenCmbError.getString(errorBundle, "NoDataFound") 
                                + ": " + central.getSCodFuncional());
                        sCodUog = null;
                }
                else
                {
                        infCgeBdm = (CencmbInfCgeBdm) vInfCgeBdm.get(0);
                        sCodUog = infCgeBdm.getCodUog();
                }
                
                log.trace("END getCodUogCentral");
                
                return sCodUog;
        }

        /**
         * Devuelve el precio en €/PCS para una molécula
         * de la simulación según el US seleccionado para ese
         * día
         */
        private double getPMolecula(Connection conn, long lNUnidadSumin,long lNUnidadSuminAgrup,
                                        Date fecha, Vector vMoleculas)
                                        throws Exception
        {
               // Stays 0.0 when no molecule row matches the unit and the day.
               double valor = 0.0;
               Molecula molecula;
               boolean fin = false;
               
               //Busca el precio para ese US y ese día
               for (int i = 0; i < vMoleculas.size() && !fin; i++) {
                       molecula = (Molecula) vMoleculas.get(i);
               
                       // A row matches on either the unit or the grouping unit, and only on a nonzero
                       // one. Both are read from columns where NULL becomes 0, so a null unit never
                       // matches.
                       if ( ( lNUnidadSumin != 0 && lNUnidadSumin == molecula.n_unidad_sumin )
                               || ( lNUnidadSuminAgrup != 0 && lNUnidadSuminAgrup == molecula.n_unidad_sumin_agrup )
                       )
                       {
                               //Verifica la fecha
                               if ( CenCmbDate.compareDate(molecula.fec_desde, fecha) <= 0
                                			              && CenCmbDate.compareDate(molecula.fec_hasta, fecha) >= 0 )
                         	{
						//so, it is the one and must be calculated
						if ( molecula.formula_pmol_null )
						{
							valor =  molecula.precio_pmol;
						}
						else
						{
							valor =  evalFormula(conn, molecula.formula_pmol, fecha);
						}
						//fin de la busqueda
						fin = true;
					}
				}
			}
		
		return valor;
	}
        
        /*
        * Evalua una formula para una fecha determinada.
        */
        private double evalFormula(Connection conn, long lCodFormula, Date fecha)
                                        throws BusinessRuleException, Exception
        {
                CenCmbFormulationEvaluation Cfe_formulationEvaluation = new CenCmbFormulationEvaluation();
                Hashtable hasArguments = new Hashtable();
                Vector vResultForm = null;
                
                // All four period arguments are set to the same day, so the formula is evaluated
                // for that single day.
                hasArguments.put("fec_ini", fecha.toString());
                hasArguments.put("fec_fin", fecha.toString());
                hasArguments.put("fec_ini_fac", fecha.toString());
                hasArguments.put("fec_fin_fac", fecha.toString());
                
                vResultForm = Cfe_formulationEvaluation.evalue(lCodFormula,
                                                               hasArguments,
                                                               conn, errorBundle);
                                                               
                //Resultado de la evaluación de la fórmula
                Double valor = (Double) vResultForm.elementAt(0);
                
                
                double return_val;
                
                // A null result is logged as a warning and counted as 0. It does not stop the
                // report.
                if ( valor == null )
                {
                        log.warning("Formula " + lCodFormula + " return nulls value" +
                                        " with parameters " + hasArguments +
                                        ". Check that information market indexes have values");
                        return_val = 0;
                }
                else
                {
                        return_val = valor.doubleValue();
                }
                
                return return_val;
        }
        
        /**
         * Carga las simulaciones y los precios de molécula gestionados desde QS
         * para los almacenes de la central y el intervalo de fechas dado.
         * La primera query devuelve las simulaciones y la segunda las moléculas.
         */
        private void loadSimulationsAndPMolQS(Connection _conn, CenCmbCentrals central, Date fecIni, Date fecFin,
                                Vector vSimulaciones, Vector vMoleculas)
                                throws SQLException, BusinessRuleException
        {                                        
                GcqsQuerySystem querySystem = null;

                //Argumentos QS
                Vector vArguments = new Vector();
                Vector vArgQuery1 = new Vector();
                Vector vArgQuery2 = new Vector();
                Vector vResults = null;
                ResultSet rs = null;
                
                Vector vStores = null;
                CenCmbStores store = null;

                Molecula precio = null;
                Simulacion simulacion = null;

                //Limpio primero todo los vectores por si por contenian informacion anterior
                vSimulaciones.clear();
                vMoleculas.clear();

                log.trace("BEGIN loadSimulationsAndPMolQS");
                
                //Obtiene los almacenes de la central
                vStores = this.bdiElements.getStoresByCentral(central.getNCodCentral());
                
                // Store codes are passed as strings. Both queries get the same store list and date
                // range, in this order: stores, start date, end date.
                String[] aStores = new String[vStores.size()];
                               
                for (int i = 0; i < aStores.length; i++)
                {
                        store = (CenCmbStores) vStores.get(i);
                        aStores[i] = Long.toString(store.getNCodAlmacen());
                }
                
                vArgQuery1.add(aStores);
                vArgQuery1.add(CenCmbDate.getDateString(fecIni));
                vArgQuery1.add(CenCmbDate.getDateString(fecFin));

                vArgQuery2.add(aStores);
                vArgQuery2.add(CenCmbDate.getDateString(fecIni));
                vArgQuery2.add(CenCmbDate.getDateString(fecFin));

                vArguments.add(vArgQuery1);
                vArguments.add(vArgQuery2);

                try {
                        querySystem = new GcqsQuerySystem(QS_METHOD_INIT_CGE_REPORT_COSTS,  
                                                          vArguments,
                                                          user.getId(), user.getName(), 0L,
                                                          language.getLanguageCode(),
                                                          country.getCountryCode());

                        querySystem.setConnection(_conn);
                        querySystem.execute();

                        vResults = querySystem.getResults();
                        
                        //De la query 1 tomamos el ResultSet
                        rs = (ResultSet) ((Vector) vResults.get(0)).get(1);

                        //Se cargan las simulaciones leidas
                        //para los almacenes vinculados a la central
                        while (rs.next()) {
                                simulacion = new Simulacion();

                                simulacion.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
                                simulacion.n_unidad_sumin_agrup = rs.getLong("N_UNIDAD_SUMIN_AGRUP");
                                simulacion.n_simulacion = rs.getLong("N_SIMULACION");
                                simulacion.n_combustible = rs.getLong("N_COMBUSTIBLE");

                                vSimulaciones.add(simulacion);
                        }
                        
                        //De la query 2 obtenemos el ResultSet
                        rs = (ResultSet) ((Vector) vResults.get(1)).get(1);
                        
                        
                        //Se cargan las moléculas leidas
                        //para los almacenes vinculados a la central
                        while (rs.next()) {
                                precio = new Molecula();

                                precio.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
                                precio.n_unidad_sumin_agrup = rs.getLong("N_UNIDAD_SUMIN_AGRUP");
                                precio.fec_desde = rs.getDate("FEC_DESDE");
                                precio.fec_hasta = rs.getDate("FEC_HASTA");
                                precio.precio_pmol = rs.getDouble("PRECIO_PMOL");
                                // getLong returns 0 for NULL. wasNull must be called straight
                                // after this getLong so that it refers to FORMULA_PMOL.
                                precio.formula_pmol = rs.getLong("FORMULA_PMOL");
                                precio.formula_pmol_null = rs.wasNull();

                                vMoleculas.add(precio);
                        }
                } catch (Exception e) {
                        log.error("Error: " + e.getMessage());                        
                        throw new BusinessRuleException(CenCmbError.getString(
                                        errorBundle, "errReadingRegister"), 1L);
                } finally {
                	rs = null;
                   // cierra los statements del query system
                   if (querySystem != null) {
                             querySystem.closeStatements();
                             querySystem = null;
                   }            
                }

                log.trace("END loadSimulationsAndPMolQS");
        }

        /**
         * Calcula los costes fijos como suma de tres productos
         * de conceptos de la simulacion (2*1 + 4*3 + 6*5)
         */
        private double calcCostesFijos(Date fecha, CenCmbSimulationNominations simulationNominations)
                                             throws BusinessRuleException
        {
                // The fixed cost is the sum of three products of concept pairs: 2×1, 4×3 and 6×5.
                // For example, with concepts 1 to 6 equal to 10, 2, 5, 3, 1 and 4, the cost is 20
                // + 15 + 4 = 39.
                double tfr = simulationNominations.getValue(fecha, 2)
                        * simulationNominations.getValue(fecha, 1);

                double trc = simulationNominations.getValue(fecha, 4)
                        * simulationNominations.getValue(fecha, 3);

                double tfc = simulationNominations.getValue(fecha, 6)
                        * simulationNominations.getValue(fecha, 5);

                return (tfr + trc + tfc);
        }

        /**
         * Costes variables = suma de los conceptos 7 a 12 de la simulacion
         */
        private double calcCostesVariables(Date fecha, CenCmbSimulationNominations simulationNominations,
                double dFactorMerma, double dFactorMermaRegas)
                throws BusinessRuleException
        {
                // The two loss factors take no part in this sum.
                double costesVariables = simulationNominations.getValue(fecha, 7)
                        + simulationNominations.getValue(fecha, 8)
                        + simulationNominations.getValue(fecha, 9)
                        + simulationNominations.getValue(fecha, 10)
                        + simulationNominations.getValue(fecha, 11)
                        + simulationNominations.getValue(fecha, 12);

                return costesVariables;
        }

        /**
         *  Escribe el fichero completo con los datos del informe
         */
        private void writeFile(File file, Date fecIni, Date fecFin, Fichero fichero, Vector vCentrals, String sDownloadReason)
                throws IOException, Exception
        {
                CenCmbCentrals central = null;

                FileWriter fileWriter = new FileWriter(file);

                log.trace("BEGIN writeFile");
                
                //Linea opcional con el motivo de la descarga
                if (sDownloadReason != null && !"".equals(sDownloadReason))
        		{
                        fileWriter.write(sDownloadReason + "\n");
        		}
		
                //Obtiene la cabecera de la tabla
                fileWriter.write(fichero.getCabecera() + "\n");
                
                Date fecAux = fecIni;
                
                //Bucle: de todos los dias contenidos entre el intervalo de fechas
                while (CenCmbDate.compareDate(fecAux, fecFin) <= 0)
                {
                     //Bucle: para cada central
                     for (int i = 0; i < vCentrals.size(); i++)
                     {
                              central = (CenCmbCentrals) vCentrals.get(i);
                              
                              // The lookup uses the same functional code that buildReportFile used
                              // as the key.
                              Linea linea = fichero.getLinea(fecAux, central.getSCodFuncional());
                              
                              if ( linea != null )
                                      fileWriter.write(linea + "\n");                              
                      }
                
                      fecAux = CenCmbDate.calculaFecha(fecAux, "DIA", 1);
                }
                
                fileWriter.close();

                log.trace("END writeFile");
        }
}
