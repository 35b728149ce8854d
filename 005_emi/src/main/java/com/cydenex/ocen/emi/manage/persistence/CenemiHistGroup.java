/*
 * Maps rows of table CENEMI_HIST_GROUP to a mutable object and runs the JDBC statements that read,
 * write and aggregate them. Every column is held as a value plus a Null flag and a Modified flag.
 * Setters raise Modified; loadResultSet and successful writes clear it. insert and update build
 * their SQL only from columns whose Modified flag is set, plus OPTIMIST_LOCK, binding parameters
 * in the same fixed order used to list the columns. OPTIMIST_LOCK acts as a version counter: both
 * inserts write 1, update writes the next value while requiring the old one in its WHERE clause,
 * and delete requires it too, throwing GcgcCorruptedRegisterException when no row matches. Static
 * helpers select, count, sum, min and max with caller-supplied WHERE and ORDER BY text, and newId
 * takes the key from the sequence CENEMI_SEQ_HIST_GROUP.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Field declaration order is the order used by copy, insert, update and the flag resets. The one
 * exception is OPTIMIST_LOCK: it is declared among the audit columns but is moved to the end of
 * every generated column list and of SQL_INSERT_ALL.
 */
public class CenemiHistGroup {

  /** Campo ID_HIST_GROUP (primary key) */
  /** ID HIST GROUP */
  private long idHistGroup;
  /**
   * Null flags start true, so a newly constructed object reports every column as null until a
   * setter or loadResultSet runs. For the long columns this flag is the only way to tell SQL NULL
   * apart from a stored 0.
   */
  private boolean idHistGroupNull = true;
  /**
   * Modified flags start false. insert and update name only columns whose flag is true: on insert
   * an untouched column is left out of the column list, and on update it is left out of SET and
   * keeps its stored value.
   */
  private boolean idHistGroupModified = false;

  /** Campo ID_GROUP */
  /** ID GROUP */
  private long idGroup;
  /**
   * ID_GROUP follows the same pattern as the key: a long value, bound as NUMERIC when null, and
   * summable through sumIdGroup.
   */
  private boolean idGroupNull = true;
  private boolean idGroupModified = false;

  /** Campo DES_OPERATION_TYPE */
  /** DESCRIPCION OPERATION TYPE */
  private String desOperationType;
  /**
   * True whenever desOperationType holds a null reference, whether it got there through
   * setNullDesOperationType, through setDesOperationType(null) or through a NULL read in
   * loadResultSet.
   */
  private boolean desOperationTypeNull = true;
  private boolean desOperationTypeModified = false;

  /** Campo TRACE_DATE */
  /** TRACE DATE */
  private String traceDate;
  /**
   * TRACE_DATE is held and bound as a String, so no date parsing or format check happens in this
   * class; whatever text is set is sent with setString.
   */
  private boolean traceDateNull = true;
  private boolean traceDateModified = false;

  /** Campo DES_COMMERCIAL_UNIT */
  /** DESCRIPCION COMERCIAL UNIT */
  private String desCommercialUnit;
  /**
   * DES_COMMERCIAL_UNIT is a text column bound as VARCHAR, and its null state lives in this flag
   * rather than in an empty string.
   */
  private boolean desCommercialUnitNull = true;
  private boolean desCommercialUnitModified = false;

  /** Campo DES_COMMODITY */
  /** DESCRIPCION COMMODITY */
  private String desCommodity;
  /**
   * DES_COMMODITY is text; its getter maps both a null reference and the literal text null to an
   * empty string.
   */
  private boolean desCommodityNull = true;
  private boolean desCommodityModified = false;

  /** Campo DELIVERY_DATE */
  /** DELIVERY DATE */
  private String deliveryDate;
  /**
   * DELIVERY_DATE, like TRACE_DATE, is stored as text rather than as a java.sql.Date.
   */
  private boolean deliveryDateNull = true;
  private boolean deliveryDateModified = false;

  /** Campo DES_COUNTERPARTY */
  /** DESCRIPCION COUNTERPARTY */
  private String desCounterparty;
  private boolean desCounterpartyNull = true;
  private boolean desCounterpartyModified = false;

  /** Campo QUANTY */
  /** QUANTY */
  private String quanty;
  /**
   * QUANTY is held as a String and bound with setString, as are PRICE, FESS and AMOUNT below. Any
   * numeric conversion is left to the database or the caller.
   */
  private boolean quantyNull = true;
  private boolean quantyModified = false;

  /** Campo PRICE */
  /** PRICE */
  private String price;
  private boolean priceNull = true;
  private boolean priceModified = false;

  /** Campo FESS */
  /** FESS */
  private String fess;
  private boolean fessNull = true;
  private boolean fessModified = false;

  /** Campo AMOUNT */
  /** AMOUNT */
  private String amount;
  private boolean amountNull = true;
  private boolean amountModified = false;

  /** Campo DATE_RECIEVED */
  /** DATE RECIEVED */
  private String dateRecieved;
  /**
   * DATE_RECIEVED is another date-like column held as plain text and bound as VARCHAR.
   */
  private boolean dateRecievedNull = true;
  private boolean dateRecievedModified = false;

  /** Campo COD_STATE */
  /** COD STATE */
  private String codState;
  /**
   * COD_STATE and COD_STATE_PROCESSED are independent text columns, each with its own Null and
   * Modified flags.
   */
  private boolean codStateNull = true;
  private boolean codStateModified = false;

  /** Campo CREATE_DATE */
  /** CREATE DATE */
  private Date createDate;
  /**
   * CREATE_DATE is the first of three java.sql.Date columns, the others being UPDATE_DATE and
   * FILTER_DATE. insert and update send each as a Timestamp built from its milliseconds, and bind
   * NULL with Types.DATE.
   */
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  /** Campo UPDATE_DATE */
  /** UPDATE DATE */
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  /** Campo UPDATE_PROGRAM */
  /** UPDATE PROGRAM */
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  /** Campo UPDATE_USER */
  /** UPDATE USER */
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  /** Campo OPTIMIST_LOCK */
  /** OPTIMIST LOCK */
  private long optimistLock;
  /**
   * OPTIMIST_LOCK works as a version number. insert and insertAll write 1, update writes the next
   * value and requires this one in its WHERE clause, and delete requires it as well, so it must
   * equal the stored value before either call.
   */
  private boolean optimistLockNull = true;
  /**
   * Not consulted by insert or update, which write OPTIMIST_LOCK regardless of this flag.
   */
  private boolean optimistLockModified = false;

  /** Campo EXPIRATION_DATE */
  /** EXPIRATION DATE */
  private String expirationDate;
  private boolean expirationDateNull = true;
  private boolean expirationDateModified = false;

  /**
   * PREMIUM column, held as text and bound as VARCHAR, with the same Null and Modified pattern as
   * the columns above.
   */
  private String premium;
  private boolean premiumNull = true;
  private boolean premiumModified = false;

  /**
   * COD_STATE_PROCESSED column, text, kept separate from COD_STATE.
   */
  private String codStateProcessed;
  private boolean codStateProcessedNull = true;
  private boolean codStateProcessedModified = false;

  /** Campo TXT_UPDATE_VIEW */
  /** TXT DE ACTUALIZACION DE VISTAS */
  private String txtUpdateView;
  /**
   * TXT_UPDATE_VIEW column, text bound as VARCHAR.
   */
  private boolean txtUpdateViewNull = true;
  private boolean txtUpdateViewModified = false;

  /**
   * FILE_NAME column, text bound as VARCHAR.
   */
  private String fileName;
  private boolean fileNameNull = true;
  private boolean fileNameModified = false;

  /**
   * ID_DEAL is one of the four long columns, along with ID_HIST_GROUP, ID_GROUP and OPTIMIST_LOCK.
   * Each of them binds NUMERIC when null and has a sum helper.
   */
  private long idDeal;
  private boolean idDealNull = true;
  private boolean idDealModified = false;

  /**
   * FILTER_DATE is the third Date column; setFilterDate and setFilterDateExtended differ in the
   * same way as the two CREATE_DATE setters.
   */
  private Date filterDate;
  private boolean filterDateNull = true;
  private boolean filterDateModified = false;

  /**
   * STRIKE and the six columns after it are text columns bound as VARCHAR, and they are appended
   * to generated SQL in this declaration order.
   */
  private String strike;
  private boolean strikeNull = true;
  private boolean strikeModified = false;

  private String typeOption;
  private boolean typeOptionNull = true;
  private boolean typeOptionModified = false;

  private String region;
  private boolean regionNull = true;
  private boolean regionModified = false;

  private String swapOption;
  private boolean swapOptionNull = true;
  private boolean swapOptionModified = false;

  private String transfer;
  private boolean transferNull = true;
  private boolean transferModified = false;

  private String mirror;
  private boolean mirrorNull = true;
  private boolean mirrorModified = false;

  /**
   * TRADE_CATEGORY is the last optional column in insert, update and SQL_INSERT_ALL; OPTIMIST_LOCK
   * follows it in each of them.
   */
  private String tradeCategory;
  private boolean tradeCategoryNull = true;
  private boolean tradeCategoryModified = false;



  /**
   * Used by insertAll, whose calls bind the parameters by position in exactly this column order.
   * Adding or reordering a column means changing both places together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_HIST_GROUP(ID_HIST_GROUP,ID_GROUP,DES_OPERATION_TYPE,TRACE_DATE,DES_COMMERCIAL_UNIT,DES_COMMODITY,DELIVERY_DATE,DES_COUNTERPARTY,QUANTY,PRICE,FESS,AMOUNT,DATE_RECIEVED,COD_STATE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,EXPIRATION_DATE,PREMIUM,COD_STATE_PROCESSED,TXT_UPDATE_VIEW,FILE_NAME,ID_DEAL,FILTER_DATE,STRIKE,TYPE_OPTION,REGION,SWAP_OPTION,TRANSFER,MIRROR,TRADE_CATEGORY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Both the key and the current lock must match. A row whose OPTIMIST_LOCK has changed since this
   * object was loaded is therefore not deleted, and delete throws instead.
   */
  private static final String SQL_DELETE = "DELETE FROM CENEMI_HIST_GROUP WHERE ID_HIST_GROUP=? AND OPTIMIST_LOCK=?";

  /**
   * Selects by ID_HIST_GROUP alone; read binds this one parameter and loads only the first row
   * returned.
   */
  private static final String SQL_READ = "SELECT * FROM CENEMI_HIST_GROUP WHERE ID_HIST_GROUP=?";



  /** Método que recupera el valor del campo ID HIST GROUP
    * @return Valor de ID HIST GROUP
    */
  public long getIdHistGroup() {
    // Returns 0 when the column is null, because setNullIdHistGroup and loadResultSet both leave 0
    // there; isNullIdHistGroup tells the two cases apart.
    return idHistGroup;
  }

  /** Método que establece el valor del campo ID HIST GROUP
    * @param _idHistGroup Valor de ID HIST GROUP
    */
  public void setIdHistGroup(long _idHistGroup) {
    // Marks the key modified so insert lists ID_HIST_GROUP. update also puts it in SET, and
    // because its WHERE clause reads this same field, update then looks for the row carrying the
    // new value.
    idHistGroup = _idHistGroup;
    idHistGroupModified = true;
    idHistGroupNull = false;
  }


  /** Método que establece el valor del campo ID HIST GROUP en Nulo */
  public void setNullIdHistGroup() {
    // Zero is stored along with the flag so the getter has a defined value. The writes bind SQL
    // NULL because they check the Null flag before looking at the value.
    idHistGroup = 0;
    idHistGroupModified = true;
    idHistGroupNull = true;
  }


  /** Método que devuelve la suma de todos los valores de ID HIST GROUP que cumplen con la clausula where pasada
    * @param _connection Conexión SQL
    * @param _where Clausula WHERE
    */
  public static double sumIdHistGroup(Connection _connection, String _where) throws SQLException
  {
      // Runs SELECT SUM(ID_HIST_GROUP) with the given WHERE text and returns it as a double; for
      // example, a WHERE matching keys 10 and 11 gives 21.0.
      return sumByCriteria(_connection,_where,"ID_HIST_GROUP");
  }

  /**
   * Needed for the long columns, because their getters cannot express NULL.
   */
  public boolean isNullIdHistGroup() {
    return idHistGroupNull;
  }


  /** Método que recupera el valor del campo ID GROUP
    * @return Valor de ID GROUP
    */
  public long getIdGroup() {
    // Like getIdHistGroup, this yields 0 for a null column.
    return idGroup;
  }

  /** Método que establece el valor del campo ID GROUP
    * @param _idGroup Valor de ID GROUP
    */
  public void setIdGroup(long _idGroup) {
    // Clears the Null flag for any value, including 0, so setIdGroup(0) writes 0 rather than NULL.
    idGroup = _idGroup;
    idGroupModified = true;
    idGroupNull = false;
  }


  /** Método que establece el valor del campo ID GROUP en Nulo */
  public void setNullIdGroup() {
    // Leaves value 0 with the Null flag true; insert and update then bind NULL typed as
    // Types.NUMERIC.
    idGroup = 0;
    idGroupModified = true;
    idGroupNull = true;
  }


  /** Método que devuelve la suma de todos los valores de ID GROUP que cumplen con la clausula where pasada
    * @param _connection Conexión SQL
    * @param _where Clausula WHERE
    */
  public static double sumIdGroup(Connection _connection, String _where) throws SQLException
  {
      // Same SUM query as sumIdHistGroup, over ID_GROUP. When no row matches, SUM yields SQL NULL
      // and getDouble turns it into 0.0.
      return sumByCriteria(_connection,_where,"ID_GROUP");
  }

  public boolean isNullIdGroup() {
    return idGroupNull;
  }


  /** Método que recupera el valor del campo DESCRIPCION OPERATION TYPE
    * @return Valor de DESCRIPCION OPERATION TYPE
    */
  public String getDesOperationType() {
    // Both a null reference and the four-letter text null come back as an empty string, so callers
    // never receive null here. The comparison is case-sensitive, so NULL in capitals is returned
    // unchanged. Use isNullDesOperationType to detect a real NULL.
    if (desOperationType == null)
      return "";
     if (desOperationType.equals("null"))
     return "";
    return desOperationType;
  }

  /** Método que establece el valor del campo DESCRIPCION OPERATION TYPE
    * @param _desOperationType Valor de DESCRIPCION OPERATION TYPE
    */
  public void setDesOperationType(String _desOperationType) {
    // Passing null has the same effect as setNullDesOperationType: the flag is derived from the
    // reference, and the column is still marked modified.
    desOperationType = _desOperationType;
    desOperationTypeModified = true;
    // An empty string counts as not null, so setDesOperationType("") writes an empty string
    // through setString rather than SQL NULL.
    desOperationTypeNull = (desOperationType == null);
  }


  /** Método que establece el valor del campo DESCRIPCION OPERATION TYPE en Nulo */
  public void setNullDesOperationType() {
    // Clears the value and marks the column modified, so the next update sets DES_OPERATION_TYPE
    // to NULL in the database.
    desOperationType = null;
    desOperationTypeModified = true;
    desOperationTypeNull = true;
  }


  /**
   * The only reliable null test for this column, because the getter hides both null and the text
   * null behind an empty string.
   */
  public boolean isNullDesOperationType() {
    return desOperationTypeNull;
  }


  /** Método que recupera el valor del campo TRACE DATE
    * @return Valor de TRACE DATE
    */
  public String getTraceDate() {
    // Same normalization as getDesOperationType: null or the text null gives "", and anything else
    // is returned as stored, including an empty string.
    if (traceDate == null)
      return "";
     if (traceDate.equals("null"))
     return "";
    return traceDate;
  }

  /** Método que establece el valor del campo TRACE DATE
    * @param _traceDate Valor de TRACE DATE
    */
  public void setTraceDate(String _traceDate) {
    traceDate = _traceDate;
    traceDateModified = true;
    // The Null flag is recomputed from the new value, so a later non-null set clears an earlier
    // null.
    traceDateNull = (traceDate == null);
  }


  /** Método que establece el valor del campo TRACE DATE en Nulo */
  public void setNullTraceDate() {
    // After this call, insert lists TRACE_DATE and binds NULL as Types.VARCHAR.
    traceDate = null;
    traceDateModified = true;
    traceDateNull = true;
  }


  public boolean isNullTraceDate() {
    return traceDateNull;
  }


  /** Método que recupera el valor del campo DESCRIPCION COMERCIAL UNIT
    * @return Valor de DESCRIPCION COMERCIAL UNIT
    */
  public String getDesCommercialUnit() {
    // Returns "" for a null column, so the value "" alone does not show whether
    // DES_COMMERCIAL_UNIT is NULL or holds an empty string.
    if (desCommercialUnit == null)
      return "";
     if (desCommercialUnit.equals("null"))
     return "";
    return desCommercialUnit;
  }

  /** Método que establece el valor del campo DESCRIPCION COMERCIAL UNIT
    * @param _desCommercialUnit Valor de DESCRIPCION COMERCIAL UNIT
    */
  public void setDesCommercialUnit(String _desCommercialUnit) {
    desCommercialUnit = _desCommercialUnit;
    desCommercialUnitModified = true;
    // setDesCommercialUnit("ABC") gives a false flag and a modified column;
    // setDesCommercialUnit(null) gives a true flag, and the column is still modified.
    desCommercialUnitNull = (desCommercialUnit == null);
  }


  /** Método que establece el valor del campo DESCRIPCION COMERCIAL UNIT en Nulo */
  public void setNullDesCommercialUnit() {
    desCommercialUnit = null;
    desCommercialUnitModified = true;
    // Marks the column modified even if it was already null, so the next update writes NULL to it
    // again.
    desCommercialUnitNull = true;
  }


  public boolean isNullDesCommercialUnit() {
    // Reports the stored state, unaffected by the empty-string mapping in the getter.
    return desCommercialUnitNull;
  }


  /** Método que recupera el valor del campo DESCRIPCION COMMODITY
    * @return Valor de DESCRIPCION COMMODITY
    */
  public String getDesCommodity() {
    // A stored value of null (the text) is reported as "" even though isNullDesCommodity returns
    // false for it.
    if (desCommodity == null)
      return "";
     if (desCommodity.equals("null"))
     return "";
    return desCommodity;
  }

  /** Método que establece el valor del campo DESCRIPCION COMMODITY
    * @param _desCommodity Valor de DESCRIPCION COMMODITY
    */
  public void setDesCommodity(String _desCommodity) {
    desCommodity = _desCommodity;
    desCommodityModified = true;
    // Each call raises the Modified flag even when the new value equals the old one, so update
    // includes DES_COMMODITY in SET.
    desCommodityNull = (desCommodity == null);
  }


  /** Método que establece el valor del campo DESCRIPCION COMMODITY en Nulo */
  public void setNullDesCommodity() {
    desCommodity = null;
    desCommodityModified = true;
    // Null flag and value are set together, so isNullDesCommodity and the getter agree afterwards.
    desCommodityNull = true;
  }


  public boolean isNullDesCommodity() {
    return desCommodityNull;
  }


  /** Método que recupera el valor del campo DELIVERY DATE
    * @return Valor de DELIVERY DATE
    */
  public String getDeliveryDate() {
    // Returns the raw text of DELIVERY_DATE; no conversion to a date happens here.
    if (deliveryDate == null)
      return "";
     if (deliveryDate.equals("null"))
     return "";
    return deliveryDate;
  }

  /** Método que establece el valor del campo DELIVERY DATE
    * @param _deliveryDate Valor de DELIVERY DATE
    */
  public void setDeliveryDate(String _deliveryDate) {
    deliveryDate = _deliveryDate;
    deliveryDateModified = true;
    // No format is checked; any text, including an empty string, is accepted and later sent with
    // setString.
    deliveryDateNull = (deliveryDate == null);
  }


  /** Método que establece el valor del campo DELIVERY DATE en Nulo */
  public void setNullDeliveryDate() {
    deliveryDate = null;
    deliveryDateModified = true;
    deliveryDateNull = true;
  }


  public boolean isNullDeliveryDate() {
    return deliveryDateNull;
  }


  /** Método que recupera el valor del campo DESCRIPCION COUNTERPARTY
    * @return Valor de DESCRIPCION COUNTERPARTY
    */
  public String getDesCounterparty() {
    // Same null and text-null mapping to "" as the other String getters.
    if (desCounterparty == null)
      return "";
     if (desCounterparty.equals("null"))
     return "";
    return desCounterparty;
  }

  /** Método que establece el valor del campo DESCRIPCION COUNTERPARTY
    * @param _desCounterparty Valor de DESCRIPCION COUNTERPARTY
    */
  public void setDesCounterparty(String _desCounterparty) {
    desCounterparty = _desCounterparty;
    desCounterpartyModified = true;
    // The flag follows the reference, so passing null here is the same as calling
    // setNullDesCounterparty.
    desCounterpartyNull = (desCounterparty == null);
  }


  /** Método que establece el valor del campo DESCRIPCION COUNTERPARTY en Nulo */
  public void setNullDesCounterparty() {
    desCounterparty = null;
    desCounterpartyModified = true;
    // After this call, update sends DES_COUNTERPARTY=? bound to NULL.
    desCounterpartyNull = true;
  }


  public boolean isNullDesCounterparty() {
    return desCounterpartyNull;
  }


  /** Método que recupera el valor del campo QUANTY
    * @return Valor de QUANTY
    */
  public String getQuanty() {
    // Quantity text is returned as stored; no trimming or numeric check is done.
    if (quanty == null)
      return "";
     if (quanty.equals("null"))
     return "";
    return quanty;
  }

  /** Método que establece el valor del campo QUANTY
    * @param _quanty Valor de QUANTY
    */
  public void setQuanty(String _quanty) {
    quanty = _quanty;
    quantyModified = true;
    // A value like 12.5 is kept as the text 12.5; the database receives it as VARCHAR through
    // setString.
    quantyNull = (quanty == null);
  }


  /** Método que establece el valor del campo QUANTY en Nulo */
  public void setNullQuanty() {
    quanty = null;
    quantyModified = true;
    quantyNull = true;
  }


  public boolean isNullQuanty() {
    return quantyNull;
  }


  /** Método que recupera el valor del campo PRICE
    * @return Valor de PRICE
    */
  public String getPrice() {
    // PRICE is returned as text; an absent price comes back as "" rather than null.
    if (price == null)
      return "";
     if (price.equals("null"))
     return "";
    return price;
  }

  /** Método que establece el valor del campo PRICE
    * @param _price Valor de PRICE
    */
  public void setPrice(String _price) {
    price = _price;
    priceModified = true;
    // Flag derivation follows setQuanty; PRICE is written as text on the next insert or update.
    priceNull = (price == null);
  }


  /** Método que establece el valor del campo PRICE en Nulo */
  public void setNullPrice() {
    price = null;
    priceModified = true;
    priceNull = true;
  }


  public boolean isNullPrice() {
    return priceNull;
  }


  /** Método que recupera el valor del campo FESS
    * @return Valor de FESS
    */
  public String getFess() {
    // FESS follows the same String-column rules: a null reference or the text null is returned as
    // "".
    if (fess == null)
      return "";
     if (fess.equals("null"))
     return "";
    return fess;
  }

  /** Método que establece el valor del campo FESS
    * @param _fess Valor de FESS
    */
  public void setFess(String _fess) {
    fess = _fess;
    fessModified = true;
    fessNull = (fess == null);
  }


  /** Método que establece el valor del campo FESS en Nulo */
  public void setNullFess() {
    fess = null;
    fessModified = true;
    fessNull = true;
  }


  public boolean isNullFess() {
    return fessNull;
  }


  /** Método que recupera el valor del campo AMOUNT
    * @return Valor de AMOUNT
    */
  public String getAmount() {
    // AMOUNT is text; callers doing arithmetic must parse it themselves and handle the "" returned
    // for null.
    if (amount == null)
      return "";
     if (amount.equals("null"))
     return "";
    return amount;
  }

  /** Método que establece el valor del campo AMOUNT
    * @param _amount Valor de AMOUNT
    */
  public void setAmount(String _amount) {
    amount = _amount;
    amountModified = true;
    // Marks AMOUNT modified, so it is included in the next insert column list or update SET list.
    amountNull = (amount == null);
  }


  /** Método que establece el valor del campo AMOUNT en Nulo */
  public void setNullAmount() {
    amount = null;
    amountModified = true;
    amountNull = true;
  }


  public boolean isNullAmount() {
    return amountNull;
  }


  /** Método que recupera el valor del campo DATE RECIEVED
    * @return Valor de DATE RECIEVED
    */
  public String getDateRecieved() {
    // DATE_RECIEVED comes back as stored text, or "" when null.
    if (dateRecieved == null)
      return "";
     if (dateRecieved.equals("null"))
     return "";
    return dateRecieved;
  }

  /** Método que establece el valor del campo DATE RECIEVED
    * @param _dateRecieved Valor de DATE RECIEVED
    */
  public void setDateRecieved(String _dateRecieved) {
    dateRecieved = _dateRecieved;
    dateRecievedModified = true;
    dateRecievedNull = (dateRecieved == null);
  }


  /** Método que establece el valor del campo DATE RECIEVED en Nulo */
  public void setNullDateRecieved() {
    dateRecieved = null;
    dateRecievedModified = true;
    dateRecievedNull = true;
  }


  public boolean isNullDateRecieved() {
    return dateRecievedNull;
  }


  /** Método que recupera el valor del campo COD STATE
    * @return Valor de COD STATE
    */
  public String getCodState() {
    // COD_STATE text, with the usual mapping of null to "".
    if (codState == null)
      return "";
     if (codState.equals("null"))
     return "";
    return codState;
  }

  /** Método que establece el valor del campo COD STATE
    * @param _codState Valor de COD STATE
    */
  public void setCodState(String _codState) {
    codState = _codState;
    codStateModified = true;
    // Setting COD_STATE leaves COD_STATE_PROCESSED untouched; each column has its own Modified
    // flag.
    codStateNull = (codState == null);
  }


  /** Método que establece el valor del campo COD STATE en Nulo */
  public void setNullCodState() {
    codState = null;
    codStateModified = true;
    codStateNull = true;
  }


  public boolean isNullCodState() {
    return codStateNull;
  }


  /** Método que recupera el valor del campo CREATE DATE
    * @return Valor de CREATE DATE
    */
  public Date getCreateDate() {
    // Unlike the String getters, this returns the stored reference unchanged, which is null when
    // the column is null, so callers must handle null themselves.
    return createDate;
  }

  /** Método que establece el valor del campo CREATE DATE
    * @param _createDate Valor de CREATE DATE
    */
  public void setCreateDate(Date _createDate) {
      // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and
      // derives the Null flag from that stored result rather than from the argument.
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
  }

  public void setCreateDateExtended(Date _createDate)
  {
      // Stores the argument as given, without passing it through SQLLanguageHelper; insert and
      // update later send its full millisecond value as a Timestamp.
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
  }

  /** Método que establece el valor del campo CREATE DATE en Nulo */
  public void setNullCreateDate() {
    // After this call, writes bind NULL with Types.DATE for CREATE_DATE.
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }


  /**
   * Matches getCreateDate() == null after any setter, since each derives the flag from the stored
   * reference.
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }


  /** Método que recupera el valor del campo UPDATE DATE
    * @return Valor de UPDATE DATE
    */
  public Date getUpdateDate() {
    // Returns the stored reference, which is null for a NULL column.
    return updateDate;
  }

  /** Método que establece el valor del campo UPDATE DATE
    * @param _updateDate Valor de UPDATE DATE
    */
  public void setUpdateDate(Date _updateDate) {
      // Same handling as setCreateDate: the helper's result is stored and decides the Null flag.
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
      // Bypasses the helper, as setCreateDateExtended does.
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
  }

  /** Método que establece el valor del campo UPDATE DATE en Nulo */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }


  public boolean isNullUpdateDate() {
    return updateDateNull;
  }


  /** Método que recupera el valor del campo UPDATE PROGRAM
    * @return Valor de UPDATE PROGRAM
    */
  public String getUpdateProgram() {
    // UPDATE_PROGRAM is plain text, with the usual mapping of null to "".
    if (updateProgram == null)
      return "";
     if (updateProgram.equals("null"))
     return "";
    return updateProgram;
  }

  /** Método que establece el valor del campo UPDATE PROGRAM
    * @param _updateProgram Valor de UPDATE PROGRAM
    */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    // Nothing in this class fills UPDATE_PROGRAM automatically; it is written only when a caller
    // sets it.
    updateProgramNull = (updateProgram == null);
  }


  /** Método que establece el valor del campo UPDATE PROGRAM en Nulo */
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }


  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }


  /** Método que recupera el valor del campo UPDATE USER
    * @return Valor de UPDATE USER
    */
  public String getUpdateUser() {
    // UPDATE_USER text, returned as "" when null.
    if (updateUser == null)
      return "";
     if (updateUser.equals("null"))
     return "";
    return updateUser;
  }

  /** Método que establece el valor del campo UPDATE USER
    * @param _updateUser Valor de UPDATE USER
    */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }


  /** Método que establece el valor del campo UPDATE USER en Nulo */
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }


  public boolean isNullUpdateUser() {
    return updateUserNull;
  }


  /** Método que recupera el valor del campo OPTIMIST LOCK
    * @return Valor de OPTIMIST LOCK
    */
  public long getOptimistLock() {
    // Holds the value written by the last successful insert or update, or the one read by
    // loadResultSet; update and delete rely on it matching the stored row.
    return optimistLock;
  }

  /** Método que establece el valor del campo OPTIMIST LOCK
    * @param _optimistLock Valor de OPTIMIST LOCK
    */
  public void setOptimistLock(long _optimistLock) {
    // Besides callers, insert sets 1 here and update sets the next value. The Modified flag this
    // raises is cleared by resetModifiedFlags once those writes succeed.
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }


  /** Método que establece el valor del campo OPTIMIST LOCK en Nulo */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }


  /** Método que devuelve la suma de todos los valores de OPTIMIST LOCK que cumplen con la clausula where pasada
    * @param _connection Conexión SQL
    * @param _where Clausula WHERE
    */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
      // Totals OPTIMIST_LOCK through sumByCriteria, in the same way as for the other long columns.
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }


  /** Método que recupera el valor del campo EXPIRATION DATE
    * @return Valor de EXPIRATION DATE
    */
  public String getExpirationDate() {
    // EXPIRATION_DATE is text, like the other date-named String columns.
    if (expirationDate == null)
      return "";
     if (expirationDate.equals("null"))
     return "";
    return expirationDate;
  }

  /** Método que establece el valor del campo EXPIRATION DATE
    * @param _expirationDate Valor de EXPIRATION DATE
    */
  public void setExpirationDate(String _expirationDate) {
    expirationDate = _expirationDate;
    expirationDateModified = true;
    expirationDateNull = (expirationDate == null);
  }


  /** Método que establece el valor del campo EXPIRATION DATE en Nulo */
  public void setNullExpirationDate() {
    expirationDate = null;
    expirationDateModified = true;
    expirationDateNull = true;
  }


  public boolean isNullExpirationDate() {
    return expirationDateNull;
  }


  /** Método que recupera el valor del campo PREMIUM
    * @return Valor de PREMIUM
    */
  public String getPremium() {
    // PREMIUM text, returned as "" for null or for the text null.
    if (premium == null)
      return "";
     if (premium.equals("null"))
     return "";
    return premium;
  }

  /** Método que establece el valor del campo PREMIUM
    * @param _premium Valor de PREMIUM
    */
  public void setPremium(String _premium) {
    premium = _premium;
    premiumModified = true;
    // The Null flag follows the argument, so setPremium(null) and setNullPremium leave the same
    // state.
    premiumNull = (premium == null);
  }


  /** Método que establece el valor del campo PREMIUM en Nulo */
  public void setNullPremium() {
    premium = null;
    premiumModified = true;
    premiumNull = true;
  }


  public boolean isNullPremium() {
    return premiumNull;
  }



  /** Método que recupera el valor del campo COD STATE PROCESSED
    * @return Valor de COD STATE PROCESSED
    */
  public String getCodStateProcessed() {
    // COD_STATE_PROCESSED is returned as stored, or "" when null.
    if (codStateProcessed == null)
      return "";
     if (codStateProcessed.equals("null"))
     return "";
    return codStateProcessed;
  }

  /** Método que establece el valor del campo COD STATE PROCESSED
    * @param _codStateProcessed Valor de COD STATE PROCESSED
    */
  public void setCodStateProcessed(String _codStateProcessed) {
    codStateProcessed = _codStateProcessed;
    codStateProcessedModified = true;
    codStateProcessedNull = (codStateProcessed == null);
  }


  /** Método que establece el valor del campo COD STATE PROCESSED en Nulo */
  public void setNullCodStateProcessed() {
    codStateProcessed = null;
    codStateProcessedModified = true;
    codStateProcessedNull = true;
  }


  public boolean isNullCodStateProcessed() {
    return codStateProcessedNull;
  }



  /** Método que recupera el valor del campo TXT DE ACTUALIZACION DE VISTAS
    * @return Valor de TXT DE ACTUALIZACION DE VISTAS
    */
  public String getTxtUpdateView() {
    // TXT_UPDATE_VIEW text, with the same null mapping.
    if (txtUpdateView == null)
      return "";
     if (txtUpdateView.equals("null"))
     return "";
    return txtUpdateView;
  }

  /** Método que establece el valor del campo TXT DE ACTUALIZACION DE VISTAS
    * @param _txtUpdateView Valor de TXT DE ACTUALIZACION DE VISTAS
    */
  public void setTxtUpdateView(String _txtUpdateView) {
    txtUpdateView = _txtUpdateView;
    txtUpdateViewModified = true;
    txtUpdateViewNull = (txtUpdateView == null);
  }


  /** Método que establece el valor del campo TXT DE ACTUALIZACION DE VISTAS en Nulo */
  public void setNullTxtUpdateView() {
    txtUpdateView = null;
    txtUpdateViewModified = true;
    txtUpdateViewNull = true;
  }


  public boolean isNullTxtUpdateView() {
    return txtUpdateViewNull;
  }


  public String getFileName() {
    // FILE_NAME is returned as stored text, or "" when null.
    if (fileName == null)
      return "";
     if (fileName.equals("null"))
     return "";
    return fileName;
  }

  public void setFileName(String _fileName) {
    fileName = _fileName;
    fileNameModified = true;
    // A null argument marks FILE_NAME null and modified, so update writes NULL to it.
    fileNameNull = (fileName == null);
  }

  public void setNullFileName() {
    fileName = null;
    fileNameModified = true;
    fileNameNull = true;
  }

  public boolean isNullFileName() {
    return fileNameNull;
  }


  public long getIdDeal() {
    // Returns 0 for a NULL ID_DEAL; use isNullIdDeal to tell that apart from a real 0.
    return idDeal;
  }

  public void setIdDeal(long _idDeal) {
    // Any value, 0 included, clears the Null flag.
    idDeal = _idDeal;
    idDealModified = true;
    idDealNull = false;
  }

  public void setNullIdDeal() {
    idDeal = 0;
    idDealModified = true;
    idDealNull = true;
  }

  public static double sumIdDeal(Connection _connection, String _where) throws SQLException  {
      // SUM over ID_DEAL; a NULL sum becomes 0.0 through getDouble.
      return sumByCriteria(_connection,_where,"ID_DEAL");
  }

  public boolean isNullIdDeal() {
    return idDealNull;
  }



  public Date getFilterDate() {
    // Returns the stored Date reference or null.
    return filterDate;
  }

  public void setFilterDate(Date _filterDate) {
    // Stores the result of SQLLanguageHelper.simpleDateWithoutTime, as setCreateDate does.
    filterDate = SQLLanguageHelper.simpleDateWithoutTime(_filterDate);
    filterDateModified = true;
    filterDateNull = (filterDate == null);
  }

  public void setFilterDateExtended(Date _filterDate)  {
      // Stores the argument unchanged.
      filterDate = _filterDate;
      filterDateModified = true;
      filterDateNull = (filterDate == null);
  }

  public void setNullFilterDate() {
      filterDate = null;
      filterDateModified = true;
      filterDateNull = true;
  }

  public boolean isNullFilterDate() {
      return filterDateNull;
  }
  public String getStrike() {
      // STRIKE text, with null and the text null both returned as "".
      if (strike == null)
        return "";
       if (strike.equals("null"))
       return "";
      return strike;
    }

    public void setStrike(String _strike) {
      strike = _strike;
      strikeModified = true;
      strikeNull = (strike == null);
    }

    public void setNullStrike() {
      strike = null;
      strikeModified = true;
      strikeNull = true;
    }

    public boolean isNullStrike() {
      return strikeNull;
    }

    public String getTypeOption() {
      // TYPE_OPTION text, same mapping.
      if (typeOption == null)
        return "";
       if (typeOption.equals("null"))
       return "";
      return typeOption;
    }

    public void setTypeOption(String _typeOption) {
      typeOption = _typeOption;
      typeOptionModified = true;
      typeOptionNull = (typeOption == null);
    }

    public void setNullTypeOption() {
      typeOption = null;
      typeOptionModified = true;
      typeOptionNull = true;
    }

    public boolean isNullTypeOption() {
      return typeOptionNull;
    }
    public String getRegion() {
        // REGION text, same mapping.
        if (region == null)
          return "";
         if (region.equals("null"))
         return "";
        return region;
      }

      public void setRegion(String _region) {
        region = _region;
        regionModified = true;
        regionNull = (region == null);
      }

      public void setNullRegion() {
        region = null;
        regionModified = true;
        regionNull = true;
      }

      public boolean isNullRegion() {
        return regionNull;
      }
      public String getSwapOption() {
          // SWAP_OPTION text, same mapping.
          if (swapOption == null)
            return "";
           if (swapOption.equals("null"))
           return "";
          return swapOption;
        }

        public void setSwapOption(String _swapOption) {
          swapOption = _swapOption;
          swapOptionModified = true;
          swapOptionNull = (swapOption == null);
        }

        public void setNullSwapOption() {
          swapOption = null;
          swapOptionModified = true;
          swapOptionNull = true;
        }

        public boolean isNullSwapOption() {
          return swapOptionNull;
        }
        public String getTransfer() {
            // TRANSFER text, same mapping.
            if (transfer == null)
              return "";
             if (transfer.equals("null"))
             return "";
            return transfer;
          }

          public void setTransfer(String _transfer) {
            transfer = _transfer;
            transferModified = true;
            transferNull = (transfer == null);
          }

          public void setNullTransfer() {
            transfer = null;
            transferModified = true;
            transferNull = true;
          }

          public boolean isNullTransfer() {
            return transferNull;
          }
    public String getMirror() {
        // MIRROR text, same mapping.
        if (mirror == null)
          return "";
         if (mirror.equals("null"))
         return "";
        return mirror;
      }

      public void setMirror(String _mirror) {
        mirror = _mirror;
        mirrorModified = true;
        mirrorNull = (mirror == null);
      }

      public void setNullMirror() {
        mirror = null;
        mirrorModified = true;
        mirrorNull = true;
      }

      public boolean isNullMirror() {
        return mirrorNull;
      }
    public String getTradeCategory() {
        // TRADE_CATEGORY text, same mapping.
        if (tradeCategory == null)
          return "";
         if (tradeCategory.equals("null"))
         return "";
        return tradeCategory;
      }

      public void setTradeCategory(String _tradeCategory) {
        tradeCategory = _tradeCategory;
        tradeCategoryModified = true;
        // Like the other String setters, the flag is derived from the stored reference.
        tradeCategoryNull = (tradeCategory == null);
      }

      public void setNullTradeCategory() {
        tradeCategory = null;
        tradeCategoryModified = true;
        tradeCategoryNull = true;
      }

      public boolean isNullTradeCategory() {
        return tradeCategoryNull;
      }
  /** Método que permite copiar una instancia de la clase actual.
    * @return Objeto copia del objeto actual
    */
  public CenemiHistGroup copy() {
    // Starts from a new object whose columns are all null and unmodified, then fills it column by
    // column through the setters.
    CenemiHistGroup newObj = new CenemiHistGroup();

    // Each branch calls either a setNull method or a setter, and both raise the Modified flag.
    // Every column of the copy is therefore marked modified, and calling insert on it would list
    // every column.
    if (idHistGroupNull)
      newObj.setNullIdHistGroup();
    else
      newObj.setIdHistGroup(getIdHistGroup());

    if (idGroupNull)
      newObj.setNullIdGroup();
    else
      newObj.setIdGroup(getIdGroup());

    // String columns are copied through their getters, so a non-null value stored as the text null
    // arrives in the copy as an empty string, with its Null flag false.
    if (desOperationTypeNull)
      newObj.setNullDesOperationType();
    else
      newObj.setDesOperationType(getDesOperationType());

    if (traceDateNull)
      newObj.setNullTraceDate();
    else
      newObj.setTraceDate(getTraceDate());

    if (desCommercialUnitNull)
      newObj.setNullDesCommercialUnit();
    else
      newObj.setDesCommercialUnit(getDesCommercialUnit());

    if (desCommodityNull)
      newObj.setNullDesCommodity();
    else
      newObj.setDesCommodity(getDesCommodity());

    if (deliveryDateNull)
      newObj.setNullDeliveryDate();
    else
      newObj.setDeliveryDate(getDeliveryDate());

    if (desCounterpartyNull)
      newObj.setNullDesCounterparty();
    else
      newObj.setDesCounterparty(getDesCounterparty());

    if (quantyNull)
      newObj.setNullQuanty();
    else
      newObj.setQuanty(getQuanty());

    if (priceNull)
      newObj.setNullPrice();
    else
      newObj.setPrice(getPrice());

    if (fessNull)
      newObj.setNullFess();
    else
      newObj.setFess(getFess());

    if (amountNull)
      newObj.setNullAmount();
    else
      newObj.setAmount(getAmount());

    if (dateRecievedNull)
      newObj.setNullDateRecieved();
    else
      newObj.setDateRecieved(getDateRecieved());

    if (codStateNull)
      newObj.setNullCodState();
    else
      newObj.setCodState(getCodState());

    // Dates are copied through setCreateDate rather than setCreateDateExtended, so the copy holds
    // whatever SQLLanguageHelper.simpleDateWithoutTime returns for the original value; the same
    // goes for UPDATE_DATE and FILTER_DATE.
    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());

    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());

    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());

    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());

    // The lock is copied too, so the copy carries the same key and version pair that update and
    // delete match on.
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());

    if (expirationDateNull)
      newObj.setNullExpirationDate();
    else
      newObj.setExpirationDate(getExpirationDate());

    if (premiumNull)
      newObj.setNullPremium();
    else
      newObj.setPremium(getPremium());

    if (codStateProcessedNull)
      newObj.setNullCodStateProcessed();
    else
      newObj.setCodStateProcessed(getCodStateProcessed());

    if (txtUpdateViewNull)
      newObj.setNullTxtUpdateView();
    else
      newObj.setTxtUpdateView(getTxtUpdateView());

    if (fileNameNull)
      newObj.setNullFileName();
    else
      newObj.setFileName(getFileName());

    if (idDealNull)
        newObj.setNullIdDeal();
    else
        newObj.setIdDeal(getIdDeal());
    if (filterDateNull)
        newObj.setNullFilterDate();
    else
        newObj.setFilterDate(getFilterDate());
    if (strikeNull)
        newObj.setNullStrike();
    else
        newObj.setStrike(getStrike());
    if (typeOptionNull)
        newObj.setNullTypeOption();
    else
        newObj.setTypeOption(getTypeOption());
    if (regionNull)
        newObj.setNullRegion();
    else
        newObj.setRegion(getRegion());
    if (swapOptionNull)
        newObj.setNullSwapOption();
    else
        newObj.setSwapOption(getSwapOption());
    if (transferNull)
        newObj.setNullTransfer();
    else
        newObj.setTransfer(getTransfer());
    if (mirrorNull)
        newObj.setNullMirror();
    else
        newObj.setMirror(getMirror());
    if (tradeCategoryNull)
        newObj.setNullTradeCategory();
    else
        newObj.setTradeCategory(getTradeCategory());
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update, and at the end of loadResultSet, so an
   * object that matches the database has nothing pending for the next update.
   */
  protected void resetModifiedFlags() {
    idHistGroupModified = false;
    idGroupModified = false;
    desOperationTypeModified = false;
    traceDateModified = false;
    desCommercialUnitModified = false;
    desCommodityModified = false;
    deliveryDateModified = false;
    desCounterpartyModified = false;
    quantyModified = false;
    priceModified = false;
    fessModified = false;
    amountModified = false;
    dateRecievedModified = false;
    codStateModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    expirationDateModified = false;
    premiumModified = false;
    codStateProcessedModified = false;
    txtUpdateViewModified = false;
    fileNameModified = false;
    idDealModified = false;
    filterDateModified = false;
    strikeModified = false;
    typeOptionModified = false;
    regionModified = false;
    swapOptionModified = false;
    transferModified = false;
    mirrorModified = false;
    tradeCategoryModified = false;
  }

  /**
   * Called after a successful delete. With every flag raised, a following insert lists every
   * column, so the removed row can be written back with all its values, and insert resets
   * OPTIMIST_LOCK to 1.
   */
  protected void setModifiedFlags() {
    idHistGroupModified = true;
    idGroupModified = true;
    desOperationTypeModified = true;
    traceDateModified = true;
    desCommercialUnitModified = true;
    desCommodityModified = true;
    deliveryDateModified = true;
    desCounterpartyModified = true;
    quantyModified = true;
    priceModified = true;
    fessModified = true;
    amountModified = true;
    dateRecievedModified = true;
    codStateModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    expirationDateModified = true;
    premiumModified = true;
    codStateProcessedModified = true;
    txtUpdateViewModified = true;
    fileNameModified = true;
    idDealModified = true;
    filterDateModified = true;
    strikeModified = true;
    typeOptionModified = true;
    regionModified = true;
    swapOptionModified = true;
    transferModified = true;
    mirrorModified = true;
    tradeCategoryModified = true;
  }

  /** Método que inserta un nuevo registro en la base de datos con los valores disponibles de la instancia.
    * @param _connection Conexión SQL
    * @return Siempre devuelve true.
    */
  public boolean insert(Connection _connection) throws java.sql.SQLException {

    // Initial capacities are sizing hints only; StringBuffer grows as needed if more text is
    // appended.
    StringBuffer strColumns = new StringBuffer(457);
    StringBuffer strValues = new StringBuffer(99);

    // cFirstTime is a space before the first entry and a comma after it, which avoids a leading
    // comma without keeping a count; each block below must set it to a comma after appending.
    char cFirstTime = ' ';
    // Example: with only ID_HIST_GROUP and COD_STATE modified, strColumns ends as
    // "ID_HIST_GROUP","COD_STATE","OPTIMIST_LOCK" and strValues as  ?,?,? once OPTIMIST_LOCK is
    // appended below.
    if (idHistGroupModified) {
      strColumns.append(cFirstTime);
      // Double quotes make each name a quoted identifier, which SQL matches case-sensitively, so
      // the spelling here must match the stored column names exactly.
      strColumns.append('"');
      strColumns.append("ID_HIST_GROUP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idGroupModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_GROUP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (desOperationTypeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_OPERATION_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (traceDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TRACE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (desCommercialUnitModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_COMMERCIAL_UNIT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (desCommodityModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_COMMODITY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (deliveryDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DELIVERY_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (desCounterpartyModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_COUNTERPARTY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (quantyModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("QUANTY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (priceModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PRICE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (fessModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FESS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (amountModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("AMOUNT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (dateRecievedModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATE_RECIEVED");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codStateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_STATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK has no conditional block here; it is appended unconditionally after
    // TRADE_CATEGORY, regardless of optimistLockModified.
    if (expirationDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("EXPIRATION_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (premiumModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PREMIUM");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (codStateProcessedModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_STATE_PROCESSED");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (txtUpdateViewModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TXT_UPDATE_VIEW");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fileNameModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FILE_NAME");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
    if (idDealModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_DEAL");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
    if (filterDateModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FILTER_DATE");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    if (strikeModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("STRIKE");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    if (typeOptionModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("TYPE_OPTION");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    if (regionModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("REGION");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    if (swapOptionModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("SWAP_OPTION");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    if (transferModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("TRANSFER");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    if (mirrorModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("MIRROR");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    if (tradeCategoryModified) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("TRADE_CATEGORY");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        }
    // Appended for every insert, so the statement has at least one column even when nothing else
    // was modified; its placeholder receives 1 below.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 41 is the length of the fixed text: 30 characters for INSERT INTO CENEMI_HIST_GROUP(, 10 for
    // ) VALUES ( and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENEMI_HIST_GROUP(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // JDBC parameter indexes start at 1. iIndex advances only for columns appended above, so these
    // blocks must test the same flags in the same order as the column list, or values land in the
    // wrong columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idHistGroupModified) {
        // The Null flag chooses between SQL NULL typed NUMERIC and the long value, so a null
        // column is written as NULL even though its field holds 0.
        if (idHistGroupNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex, idHistGroup);
        iIndex++;
      }

      if (idGroupModified) {
        if (idGroupNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex, idGroup);
        iIndex++;
      }

      if (desOperationTypeModified) {
        // String columns bind Types.VARCHAR for NULL and the raw field otherwise. The getter's
        // empty-string mapping does not apply here, so stored text is written exactly as held.
        if (desOperationTypeNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, desOperationType);
        iIndex++;
      }

      if (traceDateModified) {
        if (traceDateNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, traceDate);
        iIndex++;
      }

      if (desCommercialUnitModified) {
        if (desCommercialUnitNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, desCommercialUnit);
        iIndex++;
      }

      if (desCommodityModified) {
        if (desCommodityNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, desCommodity);
        iIndex++;
      }

      if (deliveryDateModified) {
        if (deliveryDateNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, deliveryDate);
        iIndex++;
      }

      if (desCounterpartyModified) {
        if (desCounterpartyNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, desCounterparty);
        iIndex++;
      }

      if (quantyModified) {
        if (quantyNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, quanty);
        iIndex++;
      }

      if (priceModified) {
        if (priceNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, price);
        iIndex++;
      }

      if (fessModified) {
        if (fessNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, fess);
        iIndex++;
      }

      if (amountModified) {
        if (amountNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, amount);
        iIndex++;
      }

      if (dateRecievedModified) {
        if (dateRecievedNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, dateRecieved);
        iIndex++;
      }

      if (codStateModified) {
        if (codStateNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, codState);
        iIndex++;
      }

      if (createDateModified) {
        // Dates go out as a Timestamp from getTime, so any time of day carried by the Date object
        // reaches the column.
        if (createDateNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }

      if (updateDateModified) {
        if (updateDateNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if (updateProgramModified) {
        if (updateProgramNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }

      if (updateUserModified) {
        if (updateUserNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }

      if (expirationDateModified) {
        if (expirationDateNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, expirationDate);
        iIndex++;
      }

      if (premiumModified) {
        if (premiumNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, premium);
        iIndex++;
      }

      if (codStateProcessedModified) {
        if (codStateProcessedNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, codStateProcessed);
        iIndex++;
      }

      if (txtUpdateViewModified) {
        if (txtUpdateViewNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex, txtUpdateView);
        iIndex++;
      }

      if (fileNameModified) {
          if (fileNameNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, fileName);
          iIndex++;
        }
      if (idDealModified) {
          // ID_DEAL is bound like the other long columns: NUMERIC NULL or setLong.
          if (idDealNull)
            ps.setNull(iIndex,Types.NUMERIC);
          else
            ps.setLong(iIndex, idDeal);
          iIndex++;
        }
      if (filterDateModified) {
          // FILTER_DATE is bound like CREATE_DATE, as a Timestamp or a DATE-typed NULL.
          if (filterDateNull)
            ps.setNull(iIndex,Types.DATE);
          else
            ps.setTimestamp(iIndex, new Timestamp(filterDate.getTime()));
          iIndex++;
          }
      if (strikeModified) {
          if (strikeNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, strike);
          iIndex++;
          }
      if (typeOptionModified) {
          if (typeOptionNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, typeOption);
          iIndex++;
          }
      if (regionModified) {
          if (regionNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, region);
          iIndex++;
          }
      if (swapOptionModified) {
          if (swapOptionNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, swapOption);
          iIndex++;
          }
      if (transferModified) {
          if (transferNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, transfer);
          iIndex++;
          }
      if (mirrorModified) {
          if (mirrorNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, mirror);
          iIndex++;
          }
      if (tradeCategoryModified) {
          if (tradeCategoryNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex, tradeCategory);
          iIndex++;
          }
      // The last placeholder is OPTIMIST_LOCK and gets 1 whatever the object held. The in-memory
      // lock is set to 1 before executeUpdate, so after a failed insert the object already holds 1
      // while its Modified flags are still raised.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      // Closes the statement whether or not executeUpdate succeeded; any SQLException still
      // propagates to the caller.
      if (ps != null)  ps.close();
    }
    // Reached only when executeUpdate returned without throwing, so after a failure the flags stay
    // raised and the same insert can be attempted again.
    resetModifiedFlags();
    return true;
  }



  /**
   * Writes every column whatever its Modified flag, using SQL_INSERT_ALL; columns never set go in
   * as NULL because their Null flags start true.
   */
  public boolean insertAll(Connection _connection) throws java.sql.SQLException
  {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
          ps = _connection.prepareStatement(SQL_INSERT_ALL);
          // Bindings follow the SQL_INSERT_ALL column order with no Modified checks, so iIndex
          // advances exactly once per column.
          if (idHistGroupNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, idHistGroup);
          iIndex++;

          if (idGroupNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, idGroup);
          iIndex++;

          if (desOperationTypeNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, desOperationType);
          iIndex++;

          if (traceDateNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, traceDate);
          iIndex++;

          if (desCommercialUnitNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, desCommercialUnit);
          iIndex++;

          if (desCommodityNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, desCommodity);
          iIndex++;

          if (deliveryDateNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, deliveryDate);
          iIndex++;

          if (desCounterpartyNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, desCounterparty);
          iIndex++;

          if (quantyNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, quanty);
          iIndex++;

          if (priceNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, price);
          iIndex++;

          if (fessNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, fess);
          iIndex++;

          if (amountNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, amount);
          iIndex++;

          if (dateRecievedNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, dateRecieved);
          iIndex++;

          if (codStateNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codState);
          iIndex++;

          // Dates are sent as Timestamps, as in insert, with Types.DATE used for NULL.
          if (createDateNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;

          if (updateDateNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;

          if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, updateProgram);
          iIndex++;

          if (updateUserNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, updateUser);
          iIndex++;

          if (expirationDateNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, expirationDate);
          iIndex++;

          if (premiumNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, premium);
          iIndex++;

          if (codStateProcessedNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, codStateProcessed);
          iIndex++;

          if (txtUpdateViewNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, txtUpdateView);
          iIndex++;

          if (fileNameNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, fileName);
          iIndex++;

          if (idDealNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex, idDeal);
          iIndex++;

          if (filterDateNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(filterDate.getTime()));
          iIndex++;

          if (strikeNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, strike);
          iIndex++;

          if (typeOptionNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, typeOption);
          iIndex++;

          if (regionNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, region);
          iIndex++;

          if (swapOptionNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, swapOption);
          iIndex++;

          if (transferNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, transfer);
          iIndex++;

          if (mirrorNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, mirror);
          iIndex++;

          if (tradeCategoryNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex, tradeCategory);
          iIndex++;

          // OPTIMIST_LOCK, the last column of SQL_INSERT_ALL, is written as 1 and copied into the
          // object, as in insert.
          ps.setLong(iIndex, 1);
          setOptimistLock(1);

          ps.executeUpdate();
      }
      finally
      {
          if (ps != null)  ps.close();
      }
      // As in insert, the flags are cleared only after a successful executeUpdate.
      resetModifiedFlags();
      return true;
  }

  /** Método que actualiza en la base de datos el registro actual.
    * @param _connection Conexión SQL
    * @return Siempre devuelve true
    * @exception GcgcCorruptedRegisterException No rows updated
    */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    // Capacity is a sizing hint; the buffer grows if the SET list is longer.
    StringBuffer strSet = new StringBuffer(523);

    char cFirstTime = ' ';

    // Tracks whether any column other than OPTIMIST_LOCK was modified; a modified lock alone never
    // causes a statement to run.
    boolean hasColumnToUpdate = false;
    // Default next lock value, kept when the current lock is 99 or more.
    long lNextOptimistLock = 1;

    // Each modified column adds NAME=? to the SET list; unmodified columns are left out and keep
    // their stored values.
    if (idHistGroupModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_HIST_GROUP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idGroupModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_GROUP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (desOperationTypeModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_OPERATION_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (traceDateModified) {
      strSet.append(cFirstTime);
      strSet.append("TRACE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (desCommercialUnitModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_COMMERCIAL_UNIT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (desCommodityModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_COMMODITY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (deliveryDateModified) {
      strSet.append(cFirstTime);
      strSet.append("DELIVERY_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (desCounterpartyModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_COUNTERPARTY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (quantyModified) {
      strSet.append(cFirstTime);
      strSet.append("QUANTY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (priceModified) {
      strSet.append(cFirstTime);
      strSet.append("PRICE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fessModified) {
      strSet.append(cFirstTime);
      strSet.append("FESS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (amountModified) {
      strSet.append(cFirstTime);
      strSet.append("AMOUNT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (dateRecievedModified) {
      strSet.append(cFirstTime);
      strSet.append("DATE_RECIEVED");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codStateModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_STATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (expirationDateModified) {
      strSet.append(cFirstTime);
      strSet.append("EXPIRATION_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (premiumModified) {
        strSet.append(cFirstTime);
        strSet.append("PREMIUM");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }

    if (codStateProcessedModified) {
        strSet.append(cFirstTime);
        strSet.append("COD_STATE_PROCESSED");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }

    if (txtUpdateViewModified) {
      strSet.append(cFirstTime);
      strSet.append("TXT_UPDATE_VIEW");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fileNameModified) {
        strSet.append(cFirstTime);
        strSet.append("FILE_NAME");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
    if (idDealModified) {
        strSet.append(cFirstTime);
        strSet.append("ID_DEAL");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
    if (filterDateModified) {
        strSet.append(cFirstTime);
        strSet.append("FILTER_DATE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    if (strikeModified) {
        strSet.append(cFirstTime);
        strSet.append("STRIKE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    if (typeOptionModified) {
        strSet.append(cFirstTime);
        strSet.append("TYPE_OPTION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    if (regionModified) {
        strSet.append(cFirstTime);
        strSet.append("REGION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    if (swapOptionModified) {
        strSet.append(cFirstTime);
        strSet.append("SWAP_OPTION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    if (transferModified) {
        strSet.append(cFirstTime);
        strSet.append("TRANSFER");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    if (mirrorModified) {
        strSet.append(cFirstTime);
        strSet.append("MIRROR");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    if (tradeCategoryModified) {
        strSet.append(cFirstTime);
        strSet.append("TRADE_CATEGORY");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
    // OPTIMIST_LOCK=? is appended whether or not anything else was, but the statement is built and
    // run only when hasColumnToUpdate is true.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // When nothing was modified, update returns true without touching the database, the lock or
    // the flags.
    if (hasColumnToUpdate) {
      // 71 is the fixed text: 29 characters for UPDATE CENEMI_HIST_GROUP SET and 42 for the WHERE
      // clause.
      StringBuffer strSentence = new StringBuffer(71 + strSet.length());
      strSentence.append("UPDATE CENEMI_HIST_GROUP SET ");
      strSentence.append(strSet);
      // Example: with only PRICE modified and lock 5, the sentence is UPDATE CENEMI_HIST_GROUP SET
      // PRICE=?,OPTIMIST_LOCK=? WHERE ID_HIST_GROUP=? AND OPTIMIST_LOCK=? with parameters price,
      // 6, the key and 5.
      strSentence.append(" WHERE ID_HIST_GROUP=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Parameters follow the SET list built above, so both passes must test the same flags in
        // the same sequence.
        if (idHistGroupModified) {
          if (idHistGroupNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idHistGroup);
          iIndex++;
        }

        if (idGroupModified) {
          if (idGroupNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idGroup);
          iIndex++;
        }

        if (desOperationTypeModified) {
          if (desOperationTypeNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desOperationType);
          iIndex++;
        }

        if (traceDateModified) {
          if (traceDateNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, traceDate);
          iIndex++;
        }

        if (desCommercialUnitModified) {
          if (desCommercialUnitNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desCommercialUnit);
          iIndex++;
        }

        if (desCommodityModified) {
          if (desCommodityNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desCommodity);
          iIndex++;
        }

        if (deliveryDateModified) {
          if (deliveryDateNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, deliveryDate);
          iIndex++;
        }

        if (desCounterpartyModified) {
          if (desCounterpartyNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desCounterparty);
          iIndex++;
        }

        if (quantyModified) {
          if (quantyNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, quanty);
          iIndex++;
        }

        if (priceModified) {
          if (priceNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, price);
          iIndex++;
        }

        if (fessModified) {
          if (fessNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, fess);
          iIndex++;
        }

        if (amountModified) {
          if (amountNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, amount);
          iIndex++;
        }

        if (dateRecievedModified) {
          if (dateRecievedNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dateRecieved);
          iIndex++;
        }

        if (codStateModified) {
          if (codStateNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codState);
          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }

        if (expirationDateModified) {
          if (expirationDateNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, expirationDate);
          iIndex++;
        }

        if (premiumModified) {
            if (premiumNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, premium);
            iIndex++;
          }

        if (codStateProcessedModified) {
            if (codStateProcessedNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, codStateProcessed);
            iIndex++;
          }

        if (txtUpdateViewModified) {
          if (txtUpdateViewNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex, txtUpdateView);
          iIndex++;
        }
        if (fileNameModified) {
            if (fileNameNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, fileName);
            iIndex++;
          }
        if (idDealModified) {
            if (idDealNull)
              psUpdate.setNull(iIndex,Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, idDeal);
            iIndex++;
          }
        if (filterDateModified) {
            if (filterDateNull)
              psUpdate.setNull(iIndex,Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(filterDate.getTime()));
            iIndex++;
            }
        if (strikeModified) {
            if (strikeNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, strike);
            iIndex++;
            }
        if (typeOptionModified) {
            if (typeOptionNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, typeOption);
            iIndex++;
            }
        if (regionModified) {
            if (regionNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, region);
            iIndex++;
            }
        if (swapOptionModified) {
            if (swapOptionNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, swapOption);
            iIndex++;
            }
        if (transferModified) {
            if (transferNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, transfer);
            iIndex++;
            }
        if (mirrorModified) {
            if (mirrorNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, mirror);
            iIndex++;
            }
        if (tradeCategoryModified) {
            if (tradeCategoryNull)
              psUpdate.setNull(iIndex,Types.VARCHAR);
            else
              psUpdate.setString(iIndex, tradeCategory);
            iIndex++;
            }
        // The lock counter wraps back to 1 after reaching 99
        if (optimistLock < 99) lNextOptimistLock = optimistLock+1;
        // With lock 5 the new value bound here is 6; with lock 99 the default of 1 stays. It is
        // the first parameter after the SET columns.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The key comes from the current field, after any setIdHistGroup call. The old lock goes
        // last, so the row matches only while it still carries the version this object last loaded
        // or wrote.
        psUpdate.setLong(iIndex, idHistGroup);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero affected rows means no row has this key with this lock, for example because it was
        // removed or its lock has changed. The exception leaves this object's lock and flags as
        // they were.
        if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_HIST_GROUP");
      }
      finally {
        if (psUpdate != null)  psUpdate.close();
      }

      // Reached only after a matching row was changed, so the object's lock now equals the stored
      // one and the next update can match again.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /** Método que borra el registro actual de la base de datos.
    * @param _connection Conexión SQL
    * @return Siempre devuelve true
    * @exception GcgcCorruptedRegisterException No rows updated
    */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Matches on key and current lock, the same pair update uses in its WHERE clause.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idHistGroup);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // A zero count throws, so a row whose lock has changed since this object was loaded is not
      // removed without notice.
      if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_HIST_GROUP");
    } finally {
      if (ps != null)  ps.close();
    }
    // The object keeps its values and lock; raising every Modified flag prepares it for a later
    // insert of the whole row.
    setModifiedFlags();
    return true;
  }

  /** Método que lee un registro de la base de datos.
    * @param _connection Conexión SQL
    */
  public static CenemiHistGroup read(Connection _connection,
                                                  long _idHistGroup) throws SQLException {
    // Returns a loaded object when a row with the key exists and null otherwise, so callers must
    // check for null before use.
    CenemiHistGroup refCenemiHistGroup = new CenemiHistGroup();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idHistGroup);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    // Only the first row returned is loaded into the new object.
    if (rs.next())
      refCenemiHistGroup.loadResultSet(rs);
    else
      refCenemiHistGroup = null;
    ps.close();
    return refCenemiHistGroup;
  }


  /** Método que rellena los datos de esta instancia en función del ResultSet actual.
    * @param _rs ResultSet actual
    */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
    // Reads the current row by column name, so it works with any result that has these columns,
    // such as the SELECT * used by read, search and SQLIterator; a missing column makes the get
    // call throw SQLException.
    idHistGroup = _rs.getLong("ID_HIST_GROUP");
    // wasNull reports on the most recent get, so it must stay right after the get for the same
    // column; moving a line between them would set a flag from the wrong column.
    idHistGroupNull = _rs.wasNull();
    idGroup = _rs.getLong("ID_GROUP");
    idGroupNull = _rs.wasNull();
    desOperationType = _rs.getString("DES_OPERATION_TYPE");
    desOperationTypeNull = _rs.wasNull();
    traceDate = _rs.getString("TRACE_DATE");
    traceDateNull = _rs.wasNull();
    desCommercialUnit = _rs.getString("DES_COMMERCIAL_UNIT");
    desCommercialUnitNull = _rs.wasNull();
    desCommodity = _rs.getString("DES_COMMODITY");
    desCommodityNull = _rs.wasNull();
    deliveryDate = _rs.getString("DELIVERY_DATE");
    deliveryDateNull = _rs.wasNull();
    desCounterparty = _rs.getString("DES_COUNTERPARTY");
    desCounterpartyNull = _rs.wasNull();
    quanty = _rs.getString("QUANTY");
    quantyNull = _rs.wasNull();
    price = _rs.getString("PRICE");
    priceNull = _rs.wasNull();
    fess = _rs.getString("FESS");
    fessNull = _rs.wasNull();
    amount = _rs.getString("AMOUNT");
    amountNull = _rs.wasNull();
    dateRecieved = _rs.getString("DATE_RECIEVED");
    dateRecievedNull = _rs.wasNull();
    codState = _rs.getString("COD_STATE");
    codStateNull = _rs.wasNull();
    // getDate runs twice when the value is present. wasNull below reports on whichever call ran
    // last, and both calls read CREATE_DATE, so the flag is right in both branches; UPDATE_DATE
    // and FILTER_DATE follow the same pattern.
    if (_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    // The stored lock is loaded so that a later update or delete matches this exact version.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    expirationDate = _rs.getString("EXPIRATION_DATE");
    expirationDateNull = _rs.wasNull();
    premium = _rs.getString("PREMIUM");
    premiumNull = _rs.wasNull();
    codStateProcessed = _rs.getString("COD_STATE_PROCESSED");
    codStateProcessedNull = _rs.wasNull();
    txtUpdateView = _rs.getString("TXT_UPDATE_VIEW");
    txtUpdateViewNull = _rs.wasNull();
    fileName = _rs.getString("FILE_NAME");
    fileNameNull = _rs.wasNull();
    idDeal = _rs.getLong("ID_DEAL");
    idDealNull = _rs.wasNull();
    if (_rs.getDate("FILTER_DATE") != null)
        filterDate = new Date(_rs.getDate("FILTER_DATE").getTime());
      else
        filterDate = null;
      filterDateNull = _rs.wasNull();
      strike = _rs.getString("STRIKE");
      strikeNull = _rs.wasNull();
      typeOption = _rs.getString("TYPE_OPTION");
      typeOptionNull = _rs.wasNull();
      region = _rs.getString("REGION");
      regionNull = _rs.wasNull();
      swapOption = _rs.getString("SWAP_OPTION");
      swapOptionNull = _rs.wasNull();
      transfer = _rs.getString("TRANSFER");
      transferNull = _rs.wasNull();
      mirror = _rs.getString("MIRROR");
      mirrorNull = _rs.wasNull();
      tradeCategory = _rs.getString("TRADE_CATEGORY");
      tradeCategoryNull = _rs.wasNull();
    // Clearing the flags last makes a freshly loaded object clean, so update does nothing until a
    // setter is called.
    resetModifiedFlags();
  }

  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    // Blank or whitespace-only _where and _sort are ignored. Non-blank text is inserted verbatim,
    // so it must be a valid SQL fragment that uses the table's column names.
    String query = "SELECT * FROM CENEMI_HIST_GROUP ";
    // Example: _where ID_GROUP=5 and _sort CREATE_DATE give SELECT * FROM CENEMI_HIST_GROUP WHERE
    // ID_GROUP=5  ORDER BY CREATE_DATE with the doubled space being harmless.
    if (_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0)
      query += " ORDER BY " + _sort + " ";
    // A plain Statement is used because the whole query text is built here, with nothing left to
    // bind.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenemiHistGroupes = new Vector();
    CenemiHistGroup myCenemiHistGroup;
    // Each row becomes a new object through loadResultSet, so every element starts with its
    // Modified flags cleared; when no rows match, the result is an empty Vector.
    while (ls_rs.next()) {
      myCenemiHistGroup = new CenemiHistGroup();
      myCenemiHistGroup.loadResultSet(ls_rs);
      myCenemiHistGroupes.addElement(myCenemiHistGroup);
    }
    ls_rs.close();
    myStatement.close();
    return myCenemiHistGroupes;
  }

  /**
   * Returns an iterator instead of a Vector, building objects one row at a time. The Statement and
   * ResultSet stay open until the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException  {
    String query = "SELECT * FROM CENEMI_HIST_GROUP ";
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // SQLIterator reads the first row at construction, so an empty result shows at once through
    // hasNext.
    ISQLIterator itCenemiHistGroupes = new SQLIterator(ls_rs);
    return itCenemiHistGroupes;
  }

  /**
   * Builds SELECT COUNT(*) with the optional WHERE text. COUNT without GROUP BY yields exactly one
   * row, so the result of next is not checked.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_HIST_GROUP ";
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by the four sum helpers; columnName is joined into the query text. A SUM over no rows
   * is SQL NULL, which getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String columnName) throws SQLException  {
    String query = "SELECT SUM(" + columnName + ") AS SUMATORY FROM CENEMI_HIST_GROUP ";
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /** Método que devuelve el MIN o MAX de una columna más genérico
    * @param _connection Conexión SQL
    * @param _where Clausula WHERE
    * @param _function Función SQL (MAX ó MIN)
    * @return Siempre devuelve el MIN o MAX de la columna
    */

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    // Example: _function MAX, _columnName ID_DEAL and a blank _where give SELECT MAX(ID_DEAL) AS
    // CALCULATION FROM CENEMI_HIST_GROUP.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_HIST_GROUP ";
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    // An aggregate without GROUP BY yields one row, but the code still checks next and returns
    // null if there is none.
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // A BigDecimal from the driver becomes a Double, and a Timestamp becomes a java.sql.Date.
      // Other types, and the null of an aggregate over no rows, pass through as returned.
      if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /** Método que devuelve el MAX de una columna
    * @param _connection Conexión SQL
    * @param _where Clausula WHERE
    * @return Siempre devuelve el MAX de la columna
    */

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // MAX over the named column; the result type depends on the column and on the conversions in
    // functionByCriteria.
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /** Método que devuelve el MIN de una columna
    * @param _connection Conexión SQL
    * @param _where Clausula WHERE
    * @return Siempre devuelve el MIN de la columna
    */

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
    // MIN over the named column, with the same result conversions as maxByCriteria.
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  public void newId(Connection _connection) throws SQLException
  {

    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      // Asks the CENEMI_SEQ_HIST_GROUP sequence for its next value through DUAL; each call
      // consumes a value, even if the object is never inserted.
      rs = st.executeQuery("SELECT CENEMI_SEQ_HIST_GROUP.NEXTVAL FROM DUAL");
      // setIdHistGroup clears the Null flag and marks the key modified, so the following insert
      // includes ID_HIST_GROUP; if no row comes back, the key stays as it was.
      if (rs.next())
        setIdHistGroup(rs.getLong(1));
      rs.close();
    }finally{
      // The Statement is closed even when the query throws; the ResultSet is closed explicitly
      // only on the normal path.
      if (st != null)
        st.close();
    }
  }

  /** Método que genera el próximo ID disponible para identificar de manera única el registro
    * @exception SQLException En caso de fallo en la base de datos
    */
  public void newId() throws SQLException
  {

    // Borrows a connection from Pool.getInstance for the sequence query and hands it back in
    // finally, even when newId(Connection) throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally{
      if (conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Wraps an open ResultSet and turns each row into a CenemiHistGroup when asked, keeping one row
   * of look-ahead.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    /**
     * ne holds the result of the latest rs.next, meaning a row is positioned and not yet handed
     * out.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Advancing here puts the cursor on the first row, so hasNext can answer without moving the
      // cursor.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException  {
      return ne;
    }

    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenemiHistGroup myCenemiHistGroup = new CenemiHistGroup();
        // Loads the current row before advancing; swapping these two calls would skip the first
        // row and read past the last.
        myCenemiHistGroup.loadResultSet(rs);
        ne = rs.next();
        return myCenemiHistGroup;
      }
      else
        throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      // Closes the Statement obtained from the ResultSet first, which under JDBC also closes that
      // ResultSet; the following rs.close then has no further effect.
      rs.getStatement().close();
      rs.close();
    }
  }
}
