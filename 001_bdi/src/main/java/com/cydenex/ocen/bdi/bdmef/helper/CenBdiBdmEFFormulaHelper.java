package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.sql.Date;

/**
 * Esta clase se encarga de evaluar los datos de la medida para una formula
 */
public class CenBdiBdmEFFormulaHelper {
    
    /**
     * Capacidad inicial del mapa de medidas
     */
    private static final int _INITIAL_SIZE = 100;
    
    /** Cadena del valor para NULL  */
    private static final String _NULL_STRING = "null";
    
    /** Caracter parentesis abierto */
    private static final String _OPEN_BRACE = "(";
    /** Caracter parentesis cerrado */
    private static final String _CLOSE_BRACE = ")";
    /** Caracter coma */
    private static final String _COMA = ",";
    
    /** Numero de parametros de media vD (media_vd(p,cv,p))  */
    private static final int _SIZE_PARAM_MEDIAVD = 3;
    
    /**
     * Get estado del objeto en forma de cadena, todas los atributos.
     * @return String estado de la clase
     */
    @Override
    public String toString(){
        // Reflective dump of the instance's attributes for logging. This class has no instance
        // fields of its own.
        String strToString =  ObjectAnalyzer.toString(this,false,true);
        return (strToString);
    }
    
    /**
     * Evaluates the measure following the formula
     * @param loIdFormula     Id of the formula
     * @param pData Formula data
     * @param booCorr llega si se usa el corr o no
     * @param booValCode si queremos calcular el valor CV
     * @param adtDate Fecha del periodo actual
     * @param conn Conection
     * @throws SQLException Database error
     * @throws CenBusinessRuleException Business rule error
     */
    
    public static void evaluateFormula(long loIdFormula, CenBdiBdmEFFormData pData, boolean booCorr,boolean booValCode, java.sql.Date adtDate,  java.sql.Connection conn) throws java.sql.SQLException,
    CenBusinessRuleException{
        
        Double      ldValue = null;         // Calculated value
        Long              loNumSamples = null;  // num samples de la medida, para el coste aportado en una mensual
        java.util.List vecExpression = new java.util.Vector(1);
        java.util.Hashtable hashProp = null;            // tabla con las propiedades de las medidas a aplicar la formula
        Long         loIdMeasure = null;        // idmeasure a aplicar la formula
        String      strExpr = null;          // Expression
        /* hashtable con los datos de las medidas utilizadas en la formula */
        java.util.Hashtable hashMeasures = new java.util.Hashtable(_INITIAL_SIZE);
        
        strExpr = readFormExpresion(loIdFormula, pData, true, true,true, conn);// coge la formula y le hace los replaces, tratando delays y PAIs.
        if (strExpr == null){
            ldValue = null;
        }
        else{
            
            //Parsing the equation
            Log.getInstance().trace("-- [LAM] Formul expression before replaces: " + strExpr);
            
            //:::: reemplaza el string grouping si lo hay antes que cualquier otra cosa
            hashProp = pData.getMeasureProperties();   // lista de las prop a aplicar la formula
            // Boxed so it can be used as a Hashtable key.
            loIdMeasure = new Long (pData.getIdMeasure());
            
            // Grouping is replaced before every other substitution. The following replaces run on
            // its output, so reordering them changes what each one matches.
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionGrouping(strExpr,pData) ;// se hace el replace del grouping si viniera (numorigensistemas)
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionRefag(strExpr,pData) ;//reemplaza las funciones con el nuevo valor del age(refAge), de acuerdo a la CenBdiBdmEFFormData .getFechaPrevMedida()
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionRefcv(strExpr,pData) ; //reemplaza las funciones con el nuevo valor del Cv (refCV), de acuerdo a la CenBdiBdmEFFormData .getFechaPrevMedida()
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionLabci(strExpr,pData); //reemplaza la funcion con el nuevo label de customer indicator para la fecha pasada en CenBdiBdmEFFormData .getFechaPrevMedida()
            
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFuelData(strExpr,pData); //reemplaza los valores de propiedad de la medida que esten como constantes.
            // Property constants are replaced only when the property table has an entry for this
            // measure's id. The key is a Long, so the lookup uses the boxed id.
            if (hashProp != null && (hashProp.get(loIdMeasure) != null)){
                strExpr = CenBdiBdmEFReplaceForHelper.replacePropertyMeasure(strExpr, (java.util.Hashtable)hashProp.get(loIdMeasure) );
            }
            
            
            // The expression lives in element 0 of this list so the dependency readers can rewrite
            // it in place, for example when an accumulation with a jump changes the formula.
            vecExpression.add(0, strExpr);  //<-- se a?ade por referencia, por si hay que cambiar la formula en una acum con salto, o en algun caso mas
            
            
            /* si se aplica una lectura de medida multiple por CV, se lee la medidas segun los CV que apliquen, se aplican las formulas con los valores CV, despues las medidas multiples origen y se completan las faltantes, y se calcula los valores medios de las medidas multiples origen.  */
            if (!CenBdiBdmEFFormulExprHelper.isFunctionMultipleMea(strExpr) && !CenBdiBdmEFFormulExprHelper.isFunctionMultipleCV(strExpr) && !CenBdiBdmEFFormulExprHelper.isFunctionVectorAverage(strExpr) ){
                loNumSamples = readMeasureDependencesValues(pData, hashMeasures, adtDate,vecExpression,booCorr); // leer los pedatas de tipo parametro para su evaluacion en la formula, leotros param no
            } // sin multiplicadora o mult por coste.
            else{
                loNumSamples = CenBdiBdmEFFormulaMultiHelper.readMeasuresMultiDepend(pData, vecExpression, booCorr ); // lee todas las medidas dependencia de la medida q se esta calculando
            } // con multiplicadora, para la participacion por calidad o eleccion por calidad o vector promedio
            // Re-read after the dependency step, which may have replaced element 0. Everything
            // below must work on this rewritten form.
            strExpr = (String )vecExpression.get(0);  // puede haber cambiado por el averagedel con salto que se trata en readmeasuredepend
            CenBdiBdmEFReplaceForHelper.readMeasureConstantValues(pData,  adtDate, hashMeasures, strExpr );
            
            
            // DATA_EXIST ponemos el valor a true o false dependiendo de si hay datos en la tabla de datos cargados.
            strExpr = CenBdiBdmEFReplaceForHelper.replaceExistData(strExpr, adtDate, pData, CenBdiBdmEFShared.getExistFuelConstant());
            strExpr = CenBdiBdmEFReplaceForHelper.replaceExistData(strExpr, adtDate, pData, CenBdiBdmEFShared.getExistPaiConstant());
            strExpr = CenBdiBdmEFReplaceForHelper.replaceExistData(strExpr, adtDate, pData, CenBdiBdmEFShared.getExistConsolidatedPai());
            
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionPai(strExpr,adtDate,pData);
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionDateComb(strExpr,adtDate,booCorr,pData);  // se quitan posibles @DateComb(M,ParamCorr,ParamSinCorr)  (entrega un param)
            strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionValueDespl(strExpr,adtDate,booCorr,pData);
            // evaluate the expression
            if (!strExpr.equals(_NULL_STRING) && !strExpr.equals("("+_NULL_STRING+")") ){
                ldValue = evaluateExpression(strExpr, pData.getListValCodes(), hashMeasures);
            }
            
            if (ldValue == null) {
                Log.getInstance().trace("-- [LAM] Final value is null");
            }  else {
                // When a value code is requested, the result is stored as a code id truncated
                // toward zero, e.g. 3.7 gives 3. Otherwise the measured value is stored, with
                // samples set only for averages when a sample count was found.
                if (!booValCode){
                    pData.setValMeasurement(ldValue);
                    if (loNumSamples!=null && pData.isAverage())
                        pData.setNumSamples(loNumSamples);
                }
                else
                    pData.setIdCode( new Long( ldValue.longValue()));
                
                Log.getInstance().trace("-- [LAM] Final value is: " + ldValue);
            }
        }
    }
    
    
    /**
     * Evaluates the formula with the parameter values passed
     * @param loIdFormula     Id of the formula
     * @param vecValueParam value 1... n
     * @param conn Connection
     * @return Double the calculated value
     * @throws SQLException Database error
     * @throws CenBusinessRuleException Business rule error
     */
    
    public static Double evaluateFormula(long loIdFormula ,java.util.List vecValueParam,java.sql.Connection conn) throws java.sql.SQLException,
    CenBusinessRuleException{
        
        Double     ldValue = null; // Formula value
        long       loSize = 0;     //valores de la f?rmula
        java.util.List vecExpression = new java.util.Vector(1);
        java.util.List vecValCodes = new java.util.Vector(1);
        String     strExpr = null;       // Expression
        java.util.Hashtable hashMeasures = new java.util.Hashtable(_INITIAL_SIZE);// hashtable con los datos de las medidas utilizada en la formula
        String     strKey = null;//clave para la tabla de hash
        
        
        Log.getInstance().trace("-- [LAM] Calculate formula to measure: " + loIdFormula);
        
        // Unlike the measure form, no substitutions are applied here. The stored expression must
        // refer to arguments directly.
        strExpr = readFormExpresion(loIdFormula, conn);// coge la formula quitando espacios y la pasa a minusculas
        if (strExpr == null){
            ldValue = null;
        }  else {
            //Parsing the equation
            vecExpression.add(0, strExpr);
            //carga todos los parametros de la f?rmula
            loSize = vecValueParam.size();
            for (int i = 0; i <loSize; i++){
                // Parameter i is bound to the argument prefix followed by i. For example, values
                // [2.0, null] give prefix0 -> 2.0 and prefix1 -> "null", which evaluates as
                // infinity.
                strKey = CenBdiBdmEFShared.getEvaluatorArgument()+i;
                ldValue = (Double)vecValueParam.get(i);
                if (ldValue == null){
                    hashMeasures.put(strKey, _NULL_STRING);
                } else {
                    hashMeasures.put(strKey, ldValue);
                }
            }
            strExpr = (String )vecExpression.get(0);
            Log.getInstance().trace("-- [LAM] Formul expression after replaces: " + strExpr);
            // evaluate the expression
            if (! _NULL_STRING.equals(strExpr)){
                ldValue = evaluateExpression(strExpr, vecValCodes, hashMeasures);
            }
            if (ldValue == null) {
                Log.getInstance().trace("-- [LAM] Final value is null");
            }  else {
                Log.getInstance().trace("-- [LAM] Final value is: " + ldValue);
            }
        }
        return ldValue;
    }
    
    
    /**
     * Reads the formula expression without delay or PAI formatting.
     * @param loIdFormula Id of the formula
     * @param conn Connection
     * @throws SQLException Database error
     * @throws CenBusinessRuleException Business rule error
     * @return Calculated string
     */
    public static String readFormExpresion(long loIdFormula, java.sql.Connection conn) throws java.sql.SQLException,
    CenBusinessRuleException {
        // No form data, no delay rewrite and no PAI rewrite. Only whitespace removal, lowercasing
        // and the evaluator formatting apply.
        return(readFormExpresion( loIdFormula, null,false,false,conn));
    }
    
    /**
     * Read formula expression
     * @param loIdFormula Formula id
     * @param pData formdata con la informacion de acumulacion
     * @param booCard no se utiliza
     * @param booDelay si se cambian las formulas con delay por las formulas sin delay
     * @param conn Connection
     * @throws SQLException Database error
     * @throws CenBusinessRuleException Business rule error
     * @return Expression string
     */
    public static String readFormExpresion(long loIdFormula, CenBdiBdmEFFormData pData, boolean booCard, boolean booDelay,java.sql.Connection conn) throws java.sql.SQLException, CenBusinessRuleException{
        return readFormExpresion(loIdFormula,pData,booCard,booDelay,false,conn);
    }
    /**
     * Read formula expression
     * @param loIdFormula Formula id
     * @param pData formdata con la informacion de acumulacion
     * @param booCard no se utiliza
     * @param booDelay si se cambian las formulas con delay por las formulas sin delay
     * @param booPai en el caso de que se necesite traerse los PAIs
     * @param conn Connection
     * @throws SQLException Database error
     * @throws CenBusinessRuleException Business rule error
     * @return Expression string
     */
    public static String readFormExpresion(long loIdFormula, CenBdiBdmEFFormData pData, boolean booCard, boolean booDelay,boolean booPai,java.sql.Connection conn) throws java.sql.SQLException, CenBusinessRuleException {
        
        String strExpr = null;      // Expression
        CenbdtFor pFormula = null;  // Formula persistent object
        
        // Reads the formula
        pFormula = CenbdtFor.read(conn, loIdFormula);
        // Returns null when the formula row is missing or its expression column is null. Callers
        // treat that as a null value.
        if (pFormula != null && !pFormula.isNullDesIdiSql()){
            // Gets the original expression
            strExpr = (pFormula.getDesIdiSql());
            // takes the blanks
            strExpr =  CenBdiBdmEFReplaceForHelper.eraseWhiteSpaces(strExpr);
            // Lowercased after removing blanks. The pattern lookups done later expect lowercase
            // text.
            strExpr = strExpr.toLowerCase();
            /* si es una formula con delay, se le cambia por la formula sin delay */
            if (booDelay)
                strExpr = formatAverageDelay(strExpr);
            // The PAI rewrite runs after the delay rewrite and before the final evaluator
            // formatting. booCard is not read in this method.
            if (booPai)
                strExpr = CenBdiBdmEFReplaceForHelper.formatAveragePAI(strExpr);
            strExpr = CenBdiBdmEFEvalFormatString.getInstance().formatEvalSentence(strExpr);
        }
        
        return(strExpr);
    }
    
    /**
     * Cambia las formulas de acumulada con delays por la acumulada sin delays p.e. acum_delay(p1) por acum(p1).
     *
     * @param strExpr expresion de la formula
     * @return la expresion cambiada
     * @throws CenBusinessRuleException Business rule error
     */
    
    public static String formatAverageDelay(String strExpr) throws CenBusinessRuleException{
        String strReturn = strExpr;
        
        // This is an else-if chain, so only the first delay form found is rewritten. An expression
        // with both average-delay and accumulated-delay keeps the second one unchanged.
        if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageDel())>=0)
            strReturn = CenBdiBdmEFReplaceForHelper.replaceAvgString(strExpr, CenBdiBdmEFShared.getEvaluatorAverageDel(),CenBdiBdmEFShared.getEvaluatorAverage());
        else if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulatedDel())>=0)
            strReturn = CenBdiBdmEFReplaceForHelper.replaceAvgString(strExpr, CenBdiBdmEFShared.getEvaluatorAccumulatedDel(),CenBdiBdmEFShared.getEvaluatorAccumulated());
        else if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAveragePer())>=0)
            strReturn = CenBdiBdmEFReplaceForHelper.replaceAvgString(strExpr, CenBdiBdmEFShared.getEvaluatorAveragePer(),CenBdiBdmEFShared.getEvaluatorAverage());
        
        else if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageNVal())>=0)
            strReturn = CenBdiBdmEFReplaceForHelper.replaceFunctionMediaNVal(strExpr, CenBdiBdmEFShared.getEvaluatorAverageNVal(),CenBdiBdmEFShared.getEvaluatorAverage());
        return strReturn ;
    }
    
    /**
     * This method reads the measure numcolumn and numrow.
     * @param pData CenBdiBdmEFFormData
     * @param hashMeasures Hashtable
     * @param String strExpr expression de la formula
     * @throws CenBusinessRuleException Business rule error
     */
    
    public static void readMeasureConstReportValues(CenBdiBdmEFFormData pData, java.util.Hashtable hashMeasures, String strExpr) throws
    CenBusinessRuleException{
        String strCompareTo = null;
        int index = 0;
        String strNull = "null";
        
        // numero de columna
        strCompareTo = CenBdiBdmEFShared.getEvaluatorNumCol();
        // A plain substring test: the column or row key is added when its name appears anywhere in
        // the expression, with "null" when the form data has no value.
        index = strExpr.indexOf(strCompareTo);
        if (index >= 0) {
            if (pData.getNumColumn() == null ) {
                hashMeasures.put(strCompareTo, strNull);
            }
            else {
                hashMeasures.put(strCompareTo, pData.getNumColumn());
            }
        }
        
        // numero de fila
        strCompareTo = CenBdiBdmEFShared.getEvaluatorNumRow();
        index = strExpr.indexOf(strCompareTo);
        if (index >= 0) {
            if (pData.getNumRow() == null ) {
                hashMeasures.put(strCompareTo, strNull);
            }
            else {
                hashMeasures.put(strCompareTo, pData.getNumRow());
            }
        }
    }
    
    /**
     * Parses and evaluates the expression parsed by the user..
     * @param strExpr String the expression
     * @param java.util.List vecVal lista con los valores de CVS asociados a la f?rmula
     * @param hashMeasures Hashtable the Hashtable with measures data (symbold table)
     * @throws CenBusinessRuleException Business rule error
     * @return Double the calculated value
     */
    public static Double evaluateExpression(String strExpr, java.util.List vecVal, java.util.Hashtable hashMeasures) throws
    CenBusinessRuleException{
        // A fresh parser is built for each call, so no variables carry over between evaluations.
        com.cydenex.ocen.util.evaluator.JEP parser =  new com.cydenex.ocen.util.evaluator.JEP();// parser
        int     nSize = 0;          // Size mesures
        Double  ldValue = null;     // Calculated value
        java.util.Enumeration e;            // Enumeration of the parameters
        String  hashKey = null;     // Hashtable key
        Object  hashValue = null;   // Hashtable value
        boolean nullMeasureControl = true;    // controla el recorrido de las medidas
        java.util.List vecValues = new java.util.Vector(_INITIAL_SIZE);
        
        // Set the parser attributes
        parser.addStandardFunctions();
        parser.addStandardConstants();
        // Undeclared names are allowed, so a variable missing from the table does not stop
        // parsing.
        parser.setAllowUndeclared(true);
        
        
        // loads the mesures for all of the parameters
        nSize = hashMeasures.size();
        if (nSize > 0){
            e = hashMeasures.keys();
            while (e.hasMoreElements() && nullMeasureControl)
            {
                hashKey = (String)e.nextElement();
                hashValue = hashMeasures.get(hashKey);
                // vecValues is one reused slot: the first call adds element 0 and later calls
                // overwrite it, so after any call get(0) holds the converted value of the current
                // entry.
                nullControl(hashValue, vecValues);// devuelve un vector con el valor en la posicion 0 controlando si es null. Mirar comentario del metodo
                if (!vecValues.isEmpty())
                    hashValue = vecValues.get(0);
                parser.addVariableAsObject(hashKey, hashValue);
            } // while
        } // nSize
        // The variable "null" is bound to positive infinity, so any arithmetic on a missing value
        // yields infinity, which the result check below turns back into null. It is added after
        // the loop, so it replaces any entry keyed "null" from the symbol table.
        parser.addVariableAsObject(_NULL_STRING, new Double(Double.POSITIVE_INFINITY));  // la variable "null" vale infinito positivo
        
        // The code list is passed on only when present. The polynomial-measure functions check
        // against it.
        if (vecVal!=null)  //<--  para poder comprobar los valores v?lidos de las medidas polinomicas.
            parser.setValidsCVVector( (java.util.Vector) vecVal);
        parser.addMAMFunctions();
        if (!strExpr.equals(_NULL_STRING)){
            parser.parseExpression(strExpr);
            
            if (parser.hasError()) {
                Log.getInstance().error("-- [LAM] Error while parsing " + strExpr);
                Log.getInstance().error( parser.getErrorInfo());
                ldValue = null;
            }
            else {
                ldValue = parser.getValue();
                if (ldValue != null) {
                    if (!ldValue.isNaN()) {
                        // A result equal to the evaluator null code, or either infinity, means a
                        // missing operand reached the result, so it is returned as null. NaN is
                        // logged and also becomes null.
                        if ((ldValue.equals(new Double(CenBdiBdmEFShared.getEvaluatorCodeNull() )) )||
                            (ldValue.doubleValue() == Double.POSITIVE_INFINITY)||
                            (ldValue.doubleValue() == Double.NEGATIVE_INFINITY)) {
                            ldValue					= null;
                        }
                    }
                    else {
                        Log.getInstance().error("El resultado de la expresi\u00f3n es NaN,  la expresi\u00f3n es: " + strExpr+ " el valor se pone a NULL");
                        ldValue = null;
                    }
                }
            }
        }
        return(ldValue);
    }
    
    /**
     * Reads the measure data depending on the parameters passed
     * @param loIdMeasure Measure id
     * @param hashData Key data
     * @param adtDateMea Measure date
     * @throws SQLException Database error
     * @throws CenBusinessRuleException Business rule error
     * @return Persistent measure object
     */
    private static CenBdiBdmEFFormDataMeasurements readValueFromParam(Long loIdMeasure, java.util.Hashtable hashData, java.sql.Date adtDateMea) throws java.sql.SQLException, CenBusinessRuleException {
        String strKey = null; // clave: id de medida y fecha
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
        
        strKey = loIdMeasure + " " + isf.persistence.SQLLanguageHelper.simpleDateToFullString(adtDateMea);
        
        if (hashData.containsKey(strKey)) {
            pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
        }
        
        return(pDataValue);
    }
    
    /** Reads measure value
     * @param pData CenBdiBdmEFFormData
     * @param vecExpression vector con la formula
     * @throws SQLException Database error
     * @throws CenBusinessRuleException Business rule error
     * @return Long  integer con el numero de samples de una medidia (si no , se devuelve null)
     */
    
    private static Long readMeasureDependencesValues(CenBdiBdmEFFormData pData, java.util.Hashtable hashMeasures, java.sql.Date adtDate, java.util.List vecExpression, boolean booCorr) throws java.sql.SQLException, CenBusinessRuleException {
        
        CenBdiBdmEFFormDataMeasurements  pDataMea = null; //<-- measure data
        Double                         ldValue = null; //<-- value
        int                            nSize = 0;         //<-- mesures n
        Long                           loIdMeasure = null; //<-- measure id
        String                         strKey = null; //<-- key
        String                         strKeyCv = null; //<-- key para codigo
        String            strKeyBef = null;  // key del periodo anterior para el grad
        String             strKeySamples = null; // key de los samples
        Double                         dSamples = null; // samples de la medida
        
       
        boolean booAverage =false; // si existe algun acumulado en la formula ser? true
        String strNull = "null";
        
        java.util.List vecMeaDep = null; //<-- measure dependencies
        java.util.List vecDataAux = null;
        java.util.List vecNumSamples = new java.util.Vector(_INITIAL_SIZE);
        java.util.Hashtable hashData = null;
        java.util.Hashtable hashListData= null;
        long loNumPer = 0; //<-- numero de periodos por defecto k no tiene acumulado ni media
        Long             lNumPer= null;
        Long loSamples = null;
        // get the data for the mesures depending on the measure evaluated
        vecMeaDep = pData.getListMeaDep();
        hashData = pData.getHashData();
        hashListData= pData.getListData();
        
        // Any other non-null count applies to every dependency. With no count, 0 is used.
        if (pData.getNumPeriods()!=null && pData.getNumPeriods().longValue()!=-1)  // viene definido en el formData poq no es acumulada
            loNumPer = pData.getNumPeriods().longValue();
        
        if (vecMeaDep !=null)
            nSize = vecMeaDep.size();
        
        // se comprueba que esten todas las dependencias en la expresion
        validateDependecesInExpression(pData.getIdMeasure(),( String)vecExpression.get(0),vecMeaDep);
        
        for(int i = 0; i < nSize; i++){  //<-- for all of the dependences
            ldValue = null;
            dSamples = null;
            loIdMeasure = (Long)vecMeaDep.get(i);
            strKey = CenBdiBdmEFShared.getEvaluatorParameter()+ loIdMeasure;
            strKeyCv   = CenBdiBdmEFShared.getEvaluatorValCode()+loIdMeasure;
            strKeyBef= CenBdiBdmEFShared.getEvaluatorGradientMeasure() + loIdMeasure;
            //a?adidas para tener related los numsamples con el valor medido
            strKeySamples= CenBdiBdmEFShared.getEvaluatorSamplesMeasure() + loIdMeasure;
            
            if (pData.isAverage()){
                if (hashListData != null && hashListData.size()>0){
                    vecDataAux = (java.util.Vector) hashListData.get(loIdMeasure);
                }
                // A period count of -1 means nested accumulations or averages. The count is then
                // taken per dependency from the period list, defaulting to 1 when that dependency
                // has no entry.
                if (pData.getNumPeriods()!=null && pData.getNumPeriods().longValue() ==-1){ // caso de formulas con acumulada o media porPeriody una de sus subdependencias es un acumulado o media anidados.
                    lNumPer = (Long) pData.getListPeriods().get(loIdMeasure);
                    if (lNumPer == null)
                        lNumPer = new Long (1);
                    loNumPer = lNumPer.longValue();
                }
                
                // A true return means no average or accumulation function consumed this parameter,
                // so its plain value, code and samples must be read. False means the helpers
                // already handled it.
                booAverage = processAverageValues( vecDataAux, strKey,vecExpression,vecNumSamples, loNumPer, booCorr,adtDate,pData);
                //si no es acumulado se comprueba si la formula contiene el cv, el grad o los samples de la medida, si es as? tambi?n debemos leer sus valores
                if (!booAverage){
                    String strFormula = ( String)vecExpression.get(0);
                    // Even when an average consumed the parameter, its code, gradient or samples
                    // keys may still appear in the formula, and those need the raw record.
                    if ( strFormula.indexOf(strKeyCv)>=0 || strFormula.indexOf(strKeyBef)>=0 || strFormula.indexOf(strKeySamples)>=0 )
                        booAverage = true;
                }
                
                // Only element 0 of the shared samples list is taken, and that list is kept across
                // all dependencies.
                if (vecNumSamples != null && !vecNumSamples.isEmpty()){
                    loSamples = (Long)vecNumSamples.get(0);
                }
                
            }
            else
                booAverage = true;
            
            
            if (booAverage ){  // se leen valor, cv y muestras de la medida
                //se comprueba si la formula contiene un grad de la medida, en cuyo caso se lee la medida del periodo anterior
                if (isGradFunction(( String)vecExpression.get(0)) && (( String)vecExpression.get(0)).indexOf(strKeyBef)>=0 ){ // grad
                    pDataMea = readValueFromParam(loIdMeasure, hashData, new java.sql.Date(pData.getDatePrevMeasurement().getTime())); // se lee el mes anterior
                    if (pDataMea != null) {
                        if (booCorr) {
                            ldValue = pDataMea.getCorrValue();
                        }
                        else {
                            ldValue = pDataMea.getValue();
                        }
                    }
                    if (ldValue == null) {
                        hashMeasures.put(strKeyBef, strNull);
                    }
                    else {
                        hashMeasures.put(strKeyBef, ldValue);    //<-- add the value to the symbol table
                    }
                }
                // Current-period record for the dependency. The lookup key is the measure id, a
                // space and the full date string, so a different date format finds nothing.
                ldValue = null;
                pDataMea = readValueFromParam(loIdMeasure, hashData, adtDate);
                if (pDataMea != null) {
                    if (booCorr) {
                        ldValue = pDataMea.getCorrValue();
                    }
                    else {
                        ldValue = pDataMea.getValue();
                    }
                    // Samples are set only when a record exists. Otherwise the samples key gets
                    // "null", which becomes infinity during evaluation.
                    dSamples = new Double(pDataMea.getNumSamples());
                }
                if (dSamples != null) {
                    hashMeasures.put(strKeySamples, dSamples);    //<-- add the value to the symbol table
                }
                else {
                    hashMeasures.put(strKeySamples, strNull);
                }
                // hashtable con los valores de las medidas dependencia a usar en la formula
                if (ldValue == null) {
                    hashMeasures.put(strKey, strNull);
                    Log.getInstance().trace("-- [LAM] Insert symbol table: " + strKey + " -> " + "null");
                }
                else {
                    hashMeasures.put(strKey, ldValue);    //<-- add the value to the symbol table
                    Log.getInstance().trace("-- [LAM] Insert symbol table: " + strKey + " -> " + ldValue);
                }
                // hashtable con los codigo de las medidas dependencia a usar en la formula
                if (pDataMea != null) {
                    // The value code is stored as a Double so the parser can compare it
                    // numerically. It is "null" when there is no record.
                    hashMeasures.put(strKeyCv, new Double(pDataMea.getIdValCode()));    //<-- add the value to the symbol table
                    Log.getInstance().trace("-- [LAM] Insert symbol table: " + strKeyCv + " -> " + new Double(pDataMea.getIdValCode()));
                }
                else {
                    hashMeasures.put(strKeyCv, strNull);
                    Log.getInstance().trace("-- [LAM] Insert symbol table: " + strKeyCv + " -> " + "null");
                }
            }
        } // for
        
        return loSamples;
    }
    
    /**
     * Metodo que controla que el parser reciba infinito positivo en vez de la cadena null para operar con dobles.
     * Se devuelve un vector con el valor en la posicion 0.
     * - @param value el valor que debemos saber si es nulo
     * - @param vecValue un vector en el que se devuelve el valor en la posicion 0
     */
    private static void nullControl(Object value, java.util.List vecValue) throws CenBusinessRuleException {
        // Only the exact string "null" becomes positive infinity. Any other string or non-string
        // object is passed on unchanged in slot 0.
        if (value instanceof String){
            if (value.equals(_NULL_STRING)){
                if (vecValue.isEmpty()){
                    vecValue.add(new Double (Double.POSITIVE_INFINITY) );
                }
                else{
                    vecValue.set(0,new Double (Double.POSITIVE_INFINITY) );
                }
            }
            else{
                if (vecValue.isEmpty())
                    vecValue.add(value);
                else
                    vecValue.set(0,value);
            }
        }else{
            if (vecValue.isEmpty())
                vecValue.add(value);
            else
                vecValue.set(0,value);
        }
        
    }
    
    /**
     * Metodo que testea que todos las dependencias para el calculo esten en la formula
     * @param loIdMeasure Measure id
     * @param strExpr String la expresion sin ids de medidas cambiadas
     * @param List vecMeaDep vector con las dependencias de la medida a calcular.
     * @return true si estan todas las dependencias
     * @throws CenBusinessRuleException Business rule error
     */
    public static boolean validateDependecesInExpression  (long loIdMeasure,String strExpr,java.util.List vecMeaDep) throws CenBusinessRuleException{
        
        boolean bReturn = true;
        if (vecMeaDep != null)
        {
            Long paramExpr = null;
            java.util.List vParamExpression = (java.util.Vector) CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpr);
            
            int nParametrosExpresion = vParamExpression.size();
            
            for(int i=0;i<nParametrosExpresion;i++)
            {
                paramExpr = (Long)vParamExpression.get(i);
                // Every parameter id parsed from the expression must be in the dependency list.
                // Extra dependencies not in the expression are allowed.
                if( !vecMeaDep.contains(paramExpr))
                {
                    bReturn = false;
                    Log.getInstance().error("[ ERROR ] El vector de dependencias para aplicar a la formula " + strExpr+" no tiene el parametro " +paramExpr + " "+" para la medida: "+loIdMeasure );
                }
            }
            if (!bReturn)
                Log.getInstance().error( "[ ERROR ] No estan todas las dependencias para la f\u00f3rmula. Mirar dependencias de la medida calculada. "+" para la medida: "+loIdMeasure);
        }
        else
            bReturn = false;
        
        return bReturn;
    }
    
    
    //recibe param and average values fonts
    
    public static  boolean processAverageValues(  java.util.List vecDataAux, String strKey,java.util.List vecExpression,java.util.List vecNumSamples, long loNumPer, boolean booCorr) throws java.sql.SQLException, CenBusinessRuleException{
        // The short form passes no date and no form data to the helpers that accept them.
        return processAverageValues ( vecDataAux, strKey,vecExpression,vecNumSamples, loNumPer, booCorr,null,null) ;
    }
    
    public static  boolean processAverageValues(  java.util.List vecDataAux, String strKey,java.util.List vecExpression,java.util.List vecNumSamples, long loNumPer, boolean booCorr,Date ldtDate,CenBdiBdmEFFormData pData) throws java.sql.SQLException, CenBusinessRuleException{
        boolean booAverage = true;   // chequeo con process average
        
        // llamada a calculate average
        booAverage = CenBdiBdmEFExpressionHelper.calculateAverage ( strKey,vecExpression,vecDataAux, vecNumSamples,  loNumPer,  booCorr);
        
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateAverageValueDefaultPai ( strKey,vecExpression,vecDataAux, vecNumSamples,  loNumPer,  booCorr,ldtDate,pData);
        
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateAverageValueDefault ( strKey,vecExpression,vecDataAux, vecNumSamples,  loNumPer,  booCorr,ldtDate,pData);
        
        // llamada a calculate accumulate
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateAccumulated ( strKey,vecExpression,vecDataAux, vecNumSamples,  loNumPer,  booCorr);
        
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateAccumulatedPer ( strKey,vecExpression,vecDataAux, vecNumSamples,  loNumPer,  booCorr,ldtDate,pData);
        
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateAccumulatedW ( strKey,vecExpression,vecDataAux, vecNumSamples,  loNumPer,  booCorr);
        // llamada a calculate maximum
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateMaximum ( strKey,vecExpression,vecDataAux,booCorr);
        
        // llamada a calculate minimum
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateMinimum ( strKey,vecExpression,vecDataAux, booCorr);
        
        if (booAverage)
            booAverage = CenBdiBdmEFExpressionHelper.calculateCounter(strKey,vecExpression,vecDataAux);
        
        return booAverage;
    }
    
    /**
     * Metodo que determina si la formula contiene un grad
     * @param String strFormula la expresion original sin calcular nada
     * @return boolean true si tiene grad
     * @throws CenBusinessRuleException
     */
    private static boolean isGradFunction (String strFormula) throws CenBusinessRuleException{
        boolean booReturn = false;
        
        if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorGradientMeasure()) >=0)
            booReturn = true;
        return booReturn;
    }
    
    /**
     * este metodo devuelve un java.util.List de java.util.List( 0: parametro, 1: cv,2: parametro  ) los datos
     * de las medidas dependencias leidas de la formula para UNA medida
     * @param String strFormula la expresion original sin calcular nada
     * @param String patron patron a buscar
     * @return java.util.List el process es iterativo e incremental
     */
    public static java.util.List obtainDataAverageVD (String strFormula,String patron) throws CenBusinessRuleException {
        /*
         * 0 -> idMeasure
         * 1 -> cChequeo
         * 2 -> idNewMeasure
         */
        java.util.List vData = new java.util.Vector(_INITIAL_SIZE);
        java.util.List vAux = null;
        int indexIni = -1;
        int indexEnd = -1;
        String aux = null;
        
        while(strFormula!=null && !strFormula.equals("")){
            indexIni = strFormula.indexOf(patron);
            if (indexIni >=0){
                // The arguments are taken from the first "(" after the pattern to the first ")"
                // after that, so a nested call inside the arguments would cut them short.
                indexIni = strFormula.indexOf(_OPEN_BRACE, indexIni); // se coge ( cogiendo la primera ocurrencia
                indexEnd = strFormula.indexOf(_CLOSE_BRACE, indexIni); // se coge )
                if (indexIni >=0&& indexEnd>=0 ){
                    // _SIZE_PARAM_MEDIAVD is both the inner list capacity and the required
                    // argument count. Slots hold measure id, check code and new measure id, in
                    // that order.
                    vAux = new java.util.Vector(_SIZE_PARAM_MEDIAVD);
                    aux = strFormula.substring(indexIni+1, indexEnd);  // p1,cv,p2
                    // The rest of the formula after ")" is kept so every later occurrence is also
                    // collected. The loop ends when the pattern or a bracket is no longer found.
                    strFormula = strFormula.substring(indexEnd+1);     // a partir de ahora restante de strFormula
                    java.util.StringTokenizer tokens = new java.util.StringTokenizer(aux, _COMA);  // por parametros separados por coma
                    // Only calls with exactly three comma-separated arguments are parsed.
                    // Otherwise an empty inner list is still added to the result.
                    if (tokens.countTokens()==_SIZE_PARAM_MEDIAVD){
                        String p1 = tokens.nextToken();
                        String pcv = tokens.nextToken();
                        String p2 = tokens.nextToken();
                        // quitamos el prefijo de parametro en caso de que traiga
                        indexIni = p1.indexOf(CenBdiBdmEFShared.getEvaluatorParameter());
                        if (indexIni >=0)
                            p1 = p1.substring(indexIni+CenBdiBdmEFShared.getEvaluatorParameter().length());
                        indexIni = p2.indexOf(CenBdiBdmEFShared.getEvaluatorParameter());
                        if (indexIni >=0)
                            p2 = p2.substring(indexIni+CenBdiBdmEFShared.getEvaluatorParameter().length());
                        
                        if (p1!=null && !p1.equals("")){
                            // The parameter prefix is stripped first, and each argument must then
                            // be a plain integer or the Long constructor throws
                            // NumberFormatException.
                            vAux.add(new Long( p1  ));
                        }
                        else
                            vAux.add(_NULL_STRING);
                        if (pcv!=null && !pcv.equals("")){
                            vAux.add(new Long( pcv ));
                        }
                        else
                            vAux.add(_NULL_STRING);
                        if (p2!=null && !p2.equals("")){
                            vAux.add(new Long( p2  ));
                        }
                        else
                            vAux.add(_NULL_STRING);
                    }
                    vData.add(vAux);
                }
                else
                    strFormula = "";
            }else
                strFormula = "";
        }
        return vData;
    }
    
    /**
     * este metodo devuelve un java.util.Hashtable de pares (clave,clave) con los idNodos de las
     * virtuales que contatienen expresiones en formato String
     * @param String strExpression la expresion quitando comillas y con espacions
     * @param String strSearch patron pofr el que buscar sencillo
     * @return java.util.Hashtable el process es iterativo e incremental
     */
    public static java.util.Hashtable loadNodeVirtualFromExpression (String strExpression,String strSearch) throws CenBusinessRuleException {
        java.util.Hashtable hNodesVir = new java.util.Hashtable(_INITIAL_SIZE);
        int indexIni = -1;
        int indexEnd = -1;
        String aux = null;
        
        // Both expression and pattern are lowercased, so matching is case-insensitive.
        strExpression = strExpression.toLowerCase();
        strSearch = strSearch.toLowerCase ();
        while(strExpression!=null && !strExpression.equals("")){
            indexIni = strExpression.indexOf(strSearch);
            if (indexIni >=0){
                indexIni = strExpression.indexOf(_OPEN_BRACE, indexIni); // se coge ( cogiendo la primera ocurrencia
                indexEnd = strExpression.indexOf(_CLOSE_BRACE, indexIni); // se coge )
                if (indexIni >=0&& indexEnd>=0 ){
                    aux = strExpression.substring(indexIni+1, indexEnd);  // nodo
                    strExpression = strExpression.substring(indexEnd+1);     // a partir de ahora restante de strExpression
                    // quitamos el prefijo de nodo en caso de que traiga
                    indexIni = aux.indexOf(CenBdiBdmEFShared.getEvaluatorNode());
                    if (indexIni >=0)
                        aux = aux.substring(indexIni+CenBdiBdmEFShared.getEvaluatorNode().length());
                    aux=aux.trim();
                    hNodesVir.put(aux,aux);
                }
                else
                    strExpression = "";
            }else
                strExpression = "";
        }
        return hNodesVir;
    }
    
    /**
     * este metodo devuelve un java.util.Hashtable del idMedida concatenado con idNodo y los idnodos de las
     * virtuales que contatienen expresiones en formato String
     * @param String strExpression la expresion quitando comillas y con espacions
     * @param String strSearch patron pofr el que buscar sencillo
     * @return java.util.Hashtable el process es iterativo e incremental
     */
    public static java.util.Hashtable loadMeasureAndNodeVirtualFromExpression (String strExpression,String strSearch) throws CenBusinessRuleException {
        java.util.Hashtable hNodesVir = new java.util.Hashtable(_INITIAL_SIZE);
        int indexIni = -1;
        int indexEnd = -1;
        String aux = null;
        String strp = null;
        String strNode = null;
        java.util.List lAux = null;
        
        strExpression = strExpression.toLowerCase();
        strSearch = strSearch.toLowerCase ();
        while(strExpression!=null && !strExpression.equals("")){
            indexIni = strExpression.indexOf(strSearch);
            if (indexIni >=0){
                indexIni = strExpression.indexOf(_OPEN_BRACE, indexIni); // se coge ( cogiendo la primera ocurrencia
                indexEnd = strExpression.indexOf(_CLOSE_BRACE, indexIni); // se coge )
                if (indexIni >=0&& indexEnd>=0 ){
                    aux = strExpression.substring(indexIni+1, indexEnd);  // p,nodo
                    strExpression = strExpression.substring(indexEnd+1);     // a partir de ahora restante de strExpression
                    java.util.StringTokenizer tokens = new java.util.StringTokenizer(aux, _COMA);  // por parametros separados por coma
                    
                    // Calls with other than two arguments are skipped without adding anything.
                    if (tokens.countTokens()==2){
                        strp = tokens.nextToken();
                        strNode = tokens.nextToken();
                        strp=strp.trim();
                        strNode=strNode.trim();
                        // quitamos el prefijo de parametro y el de nodo
                        strp = strp.substring(CenBdiBdmEFShared.getEvaluatorParameter().length());
                        strNode = strNode.substring(CenBdiBdmEFShared.getEvaluatorNode().length());
                        
                        lAux = new java.util.Vector(2);
                        lAux.add(0,strp);
                        lAux.add(1,strNode);
                        
                        // Key is "param_node". For example, parameter 7 with node 9 gives key
                        // "7_9" and the list ["7","9"]. A repeated pair overwrites the earlier
                        // entry.
                        hNodesVir.put(strp+"_"+strNode,lAux);
                    }
                }
                else
                    strExpression = "";
            }else
                strExpression = "";
        }
        return hNodesVir;
    }
    
    
    /** MIRA SI EN LA FORMULA SE APLICA ALGUN VALOR DESPL Y QUE PERIODOS.
     *
     * @param String strFormula expresion de la formula
     * @throws CenBusinessRuleException business rule exception
     * @return Hashtable the hastable with the mesures and the periods associated con valorDespl. (15,2)-> clave 15 periodos a descontar 2
     */
    public static java.util.Hashtable obtainListPeriods (String strFormula) throws CenBusinessRuleException {
        java.util.Hashtable hAux = new java.util.Hashtable(_INITIAL_SIZE);
        int indexIni = -1;
        int indexEnd = -1;
        String strAux = "";
        java.util.StringTokenizer tokens= null;
        String patron = CenBdiBdmEFShared.getEvaluatorValueDespl().toLowerCase();
        
        while(strFormula!=null && !strFormula.equals("")){
            // Blanks are removed on every pass over the remaining text, so the spacing inside
            // arguments does not affect the split.
            strFormula = CenBdiBdmEFReplaceForHelper.eraseWhiteSpaces (strFormula);
            // The pattern is found case-insensitively, but the brackets are searched in the
            // original text, which has the same indexes.
            indexIni = strFormula.toLowerCase().indexOf(patron);
            if (indexIni >=0){
                indexIni = strFormula.indexOf(_OPEN_BRACE, indexIni); // se coge ( cogiendo la primera ocurrencia
                indexEnd = strFormula.indexOf(_CLOSE_BRACE, indexIni); // se coge )
                if (indexIni >=0&& indexEnd>=0 ){
                    
                    strAux = strFormula.substring(indexIni+1, indexEnd);  //  p,periodos
                    strFormula = strFormula.substring(indexEnd+1);     // resto de expresion (solo para mirar si hay otro valorDespl(
                    tokens = new java.util.StringTokenizer(strAux, _COMA);
                    if (tokens.countTokens()==2){
                        String p1 = tokens.nextToken();
                        // quitamos el prefijo de parametro en caso de que traiga
                        int indexIniAux = p1.indexOf(CenBdiBdmEFShared.getEvaluatorParameter());
                        if (indexIniAux >=0)
                            p1 = p1.substring(indexIniAux+CenBdiBdmEFShared.getEvaluatorParameter().length());
                        String periods = tokens.nextToken();
                        tokens = null;
                        if (p1!=null && periods!=null && !p1.equals("") && !periods.equals("")){
                            p1 = p1.trim();
                            periods = periods.trim();
                            // Measure id -> periods to shift, e.g. (15,2) gives 15 -> 2. A later
                            // call for the same measure overwrites the earlier one. Non-numeric
                            // text throws NumberFormatException.
                            hAux.put(new Long (p1), new Long (periods));  //<- p1, periodos
                        }
                    }
                }
                else
                    strFormula = "";
            }else
                strFormula = "";
        }
        return hAux;
    }

}
