/*
 * Computes the monthly valuation of a supply unit's payment forecast and stores it as one
 * distribution row per delivery frame. executeBusiness builds a request header, calls execute and
 * commits. execute moves the month to its first day, loads the unit's forecast and goes on only
 * when its revision type matches the global monthly revision constant. Then getFrameList reads the
 * delivery frames from a query-system method, calculateAllPrice sets a price on each frame, and
 * updatePrevpagoReparto writes them. The frames must be built and priced before they are written,
 * because the writing step reads the prices set on each frame.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbVerifications;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.IMonthlyValuationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbCalculateMonthlyValuation extends CenCmbStandardService {

  /**
   * Initial capacity for the frame map, the frame list and the where-clause buffer; it only sizes
   * them, and they grow past it.
   */
  private static final int  _SIZE = 10;
  /**
   * Key of the query-system method that returns the frame rows; getDataFromQuerySystem passes it
   * to the query call.
   */
  private static final String _MONTHLY_VALUATION_DATA_METHOD = "CENCMB_GET_MONTHLY_VALUATION_DATA_METHOD";

  public CenCmbCalculateMonthlyValuation() {
  }

  public String toString(){
    return ObjectAnalyzer.toString(this,false,true);
  }

  /**
   * devuelve el resultado guardado como objeto de negocio
   * @param eo
   * @return
   * @throws CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject eo) throws CenBusinessRuleException{
    // Returns the object that executeBusiness registered as the business object; the cast throws
    // ClassCastException if some other object was set.
    Result rs = (ResultDOMImpl) eo.getBusinessObject();
    return rs;
  }

  protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException{
    Result rs = null;
    IMonthlyValuationRequest rq = (IMonthlyValuationRequest)eo.getRequest();
    IMonthlyValuationRequest.Global global = null;

    try{
      // The result is registered on eo before any work, so the business object is already set when
      // a later step throws.
      rs = new ResultDOMImpl();
      eo.setBusinessObject(rs);

      global = rq.getGlobal();
      CenRqHeaderData rqHeader = new CenRqHeaderData(eo.getRequest(), eo.getConnection() );
      rqHeader.setErrBundle(eo.getBundle());
      // The request date is turned into java.sql.Date because execute takes that type; execute
      // itself moves it to the first day of the month.
      CenCmbCalculateMonthlyValuation.execute(rqHeader, global.getNUnidadSumin(), 
                                              new java.sql.Date(global.getDateMonth().getTime()) );

      // The commit is reached only when execute returns normally; every exception skips it and
      // leaves through one of the handlers below as a CenBusinessRuleException.
      eo.commit();

    }
    catch(InvalidResult e){
      e.printStackTrace();

      throw Exception_helper.convertToCenBusinessRuleException(
                        e, 100, "InvalidResult",
                        e.getMessage());
    }
    catch(InvalidRequest e){
      e.printStackTrace();

      throw Exception_helper.convertToCenBusinessRuleException(
                        e, 100, "InvalidRequest",
                        e.getMessage());
    }
    catch(CenBusinessRuleException e){
      e.printStackTrace();
      // Already of the declared type, so it is rethrown as it is instead of being wrapped again.
      throw e;
    }
    catch(BusinessRuleException e){
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(
                        e, 100, "BusinessError",
                                 e.getMessage());
      
    }
    catch(SQLException e){
      e.printStackTrace();

      // Database errors carry the ErrorDatabase bundle text rather than the driver's own message.
      throw Exception_helper.convertToCenBusinessRuleException(
                                e, 100, "DatabaseError",
                                 eo.getBundleValue("ErrorDatabase"));
    }
    catch(GcgcCorruptedRegisterException e){
      e.printStackTrace();

      throw Exception_helper.convertToCenBusinessRuleException(
                        e, 100, "DatabaseError",
                        eo.getBundleValue("CorruptedRegister"));
    }
  } 
  /* Calculates the price of every delivery frame.
  * A frame without a previous frame takes the quantity delivered before the month and the
  * month costs, adding the costs before the month unless all deliveries were already in the
  * central before the month.
  * A frame with a previous frame gets its own price (using the accumulated estimated cost
  * when nothing was delivered in the month) and a price carried over from the previous frame,
  * proportional to the quantities of the previous frame.
  * If the quantity is 0 the price is 0.
  * @param list
  */
  private static void calculateAllPrice(ArrayList  list){
    Log.getInstance().trace("IN calculateAllPrice");
    CenCmbDeliveryFrame frame = null;
    CenCmbDeliveryFrame frameBefore = null;
    double price = 0.0;
    double quantity = 0.0;
    double costs = 0.0;
    double quantityLink = 0.0;

    // Every zero test uses comp.equal instead of ==, and each division below runs only when its
    // divisor does not compare equal to zero.
    ComparatorDouble comp= new ComparatorDouble(3);
    for ( Iterator iter = list.iterator(); iter.hasNext(); ){
      frame = (CenCmbDeliveryFrame) iter.next();
      price = 0.0;
      quantity = frame.getQuantDeliveryMonth();
      costs    = frame.getCostsMonth();
      if ( frame.getFrameBefore() == null )
      {        
        // For a frame without a previous frame, the month quantity read above is replaced by the
        // before quantity. Example: costsMonth 500, costsBefore 100, quantityBefore 20, flag false
        // gives (500+100)/20 = 30; with the flag true the price is 500/20 = 25.
        quantity = frame.getQuantDeliveryBefore(); //quantity is all quantity of the frame
        if ( !frame.getIsAllDelInCentralBeforeMonth() ) //during  month before month
          costs += frame.getCostsBefore();
        if ( !comp.equal( quantity, 0 ) )
          price = costs / quantity;
        frame.setPriceFrame( price );
        frame.setPriceFrameBefore( 0.0 );
      }
      else
      {
        // A chained frame with no delivery in the month adds the accumulated estimated cost and
        // divides by its before quantity. Example: costsMonth 0, costEstAccumBefore 120,
        // quantityBefore 40 gives a price of 3.
        if ( comp.equal( quantity, 0) )
        {
          costs    += frame.getCostEstAccumBefore();//quantity is all quantity of the frame
          quantity = frame.getQuantDeliveryBefore();
        }
        if ( !comp.equal( quantity, 0 ) )
          price = costs / quantity;
        frame.setPriceFrame( price );

        // The carried-over price is computed next; quantity keeps the value chosen above, either
        // the month quantity or the before quantity.
        price = 0.0;
        frameBefore = frame.getFrameBefore();
        quantityLink = frameBefore.getQuantDeliveryBefore();
        
        // Costs of the previous frame are shared out by the previous frame's before quantity.
        // Example: previous costsBefore 200, costsMonth 100, quantityBefore 50; this frame month
        // 10, before 25: 200*10/50 + 100*25/50 = 90, so the price is 90/10 = 9. When quantityLink
        // is zero, costs still holds this frame's own costs, so the carried price equals the frame
        // price.
        if ( !comp.equal( quantityLink, 0 ) )
        {
          costs = frameBefore.getCostsBefore() * frame.getQuantDeliveryMonth() / quantityLink;
          costs += frameBefore.getCostsMonth() * frame.getQuantDeliveryBefore() / quantityLink;
        }
        if ( !comp.equal( quantity, 0 ) )
          price = costs / quantity;
        frame.setPriceFrameBefore( price );
      }
      Log.getInstance().trace("Precio Del Marco "+ frame.getIdFrame()+": " +(frame.getPriceFrame() + frame.getPriceFrameBefore()) );
    }
    Log.getInstance().trace("OUT calculateAllPrice");
  }

  private static ArrayList  getFrameList(CenRqHeaderData rqh, long lngNUnidadSumin,
                                      Date datMonth) throws CenBusinessRuleException{

    HashMap hash = new HashMap(_SIZE);
    ArrayList list = new ArrayList(_SIZE);
    Object [] array = null;
    CenCmbDeliveryFrame frame = null;
    double iQuantityDeliveryBefore = 0.0,
           iQuantityDeliveryMonth  = 0.0;
    ComparatorDouble comp3  = new ComparatorDouble(3);
    // The query result is a list whose first element is a Vector of Object[] rows, one row per
    // frame.
    List querySystem = getDataFromQuerySystem(rqh, lngNUnidadSumin,datMonth);
    if ( querySystem != null && querySystem.size() > 0)
    {
      querySystem = (Vector) querySystem.get(0);
      for ( Iterator iter = querySystem.iterator(); iter.hasNext(); ){
        array = (Object []) iter.next();
        if ( array != null && array.length >= 6 )
        {
          // A previous frame is found only among the rows already read, through the map; if its
          // row comes later or is missing, hash.get gives null and the frame is treated as a frame
          // without a previous frame.
          frame = createDeliveryFrameObject( hash, array );
          hash.put(new Long( frame.getIdFrame() ), frame );
          list.add( frame );
          // Sums the before and month quantities of the frames whose previous frame is the first
          // frame of the list.
          if ( frame.getFrameBefore() != null && frame.getFrameBefore().equals( list.get( 0 ) ) )
          {
            iQuantityDeliveryBefore += frame.getQuantDeliveryBefore();
            iQuantityDeliveryMonth  += frame.getQuantDeliveryMonth();
          }
        }
      }
      if ( list.size() > 0 )
      {
        boolean deliveryInCentral = false;
        for ( Iterator iter = list.iterator(); iter.hasNext(); ){
          frame = (CenCmbDeliveryFrame) iter.next();
          if ( frame.getFrameBefore() == null )
          {
            // deliveryInCentral is recomputed only at frames without a previous frame. It is true
            // when the linked frames' before quantities add up to this frame's before quantity and
            // none of them delivered in the month. The value then carries over to the frames that
            // follow.
            deliveryInCentral = comp3.equal( iQuantityDeliveryBefore, frame.getQuantDeliveryBefore() );
            deliveryInCentral &= comp3.equal( iQuantityDeliveryMonth, 0.0 );
          }
          // The flag is set when deliveryInCentral holds, or for a chained frame with no month
          // quantity but a non-zero before quantity. Example: first frame before 100, linked
          // frames before 60 and 40, month 0 gives true for all three.
          frame.setIsAllDelInCentralBeforeMonth( (deliveryInCentral && frame.getFrameBefore() == null) ||
                                                 deliveryInCentral ||
                                                 (comp3.equal( frame.getQuantDeliveryMonth(), 0.0 ) &&
                                                  !comp3.equal( frame.getQuantDeliveryBefore(), 0.0) &&
                                                  frame.getFrameBefore() != null ) );
        }
      }
    }
    return list;
  }

  private  static CenCmbDeliveryFrame createDeliveryFrameObject(HashMap hash, Object [] array){
    CenCmbDeliveryFrame frame = null;
    long longFrameBeforeID = 0;
    frame = new CenCmbDeliveryFrame();
    // Each value is parsed through toString into a BigDecimal, so any numeric column type is
    // accepted. Columns 0 and 2 to 6 must not be null. Columns 1, 7 and 8 may be null, which gives
    // no previous frame, no store and a zero estimated cost.
    frame.setIdFrame(new BigDecimal(array[0].toString()).longValue());
    frame.setFrameBefore(null);
    if ( array[1]!= null ){
      longFrameBeforeID = new BigDecimal(array[1].toString()).longValue();
      frame.setFrameBefore( (CenCmbDeliveryFrame) hash.get(new Long(longFrameBeforeID)));
    }
    frame.setQuantDeliveryMonth(new BigDecimal(array[2].toString()).doubleValue());
    frame.setQuantDeliveryBefore(new BigDecimal(array[3].toString()).doubleValue());
    frame.setCostsMonth(new BigDecimal(array[4].toString()).doubleValue());
    frame.setCostsBefore(new BigDecimal(array[5].toString()).doubleValue());
    frame.setCodTypeFrame( array[6].toString() );
    if ( array[7] != null )
      frame.setStore( new Long( new BigDecimal( array[7].toString() ).longValue() ) );
    else
      frame.setStore( null );

    if ( array[8] != null )
      frame.setCostEstAccumBefore( new BigDecimal( array[8].toString() ).doubleValue() );
    else
      frame.setCostEstAccumBefore( 0.0 );
    return frame;
  }

  private static List getDataFromQuerySystem(CenRqHeaderData rqh, long lngNUnidadSumin, Date datMonth) throws CenBusinessRuleException{
    // One parameter row with five entries, in the order the query method expects: the delivery
    // state codes, a single state code, the prebill state codes, the month as a string and the
    // supply unit number.
    Object [][] param = new Object[1][5];
    String strValidStateDel[]   = {"CON", "LEV", "NOR", "TRA"};
    String strValidStatePrebill[] = {"CON","CAL"};
    param[0][0] = strValidStateDel;
    param[0][1] = "ANU";
    param[0][2] = strValidStatePrebill;
    param[0][3] = CenCmbDate.getDateString( datMonth );
    param[0][4] = Long.toString( lngNUnidadSumin );
    try{
      return CenCmbVerifications.callQuerySystem( param,
                                                  _MONTHLY_VALUATION_DATA_METHOD,
                                                  rqh.getUser().getName(),
                                                  rqh.getLanguage().getLanguageCode(),
                                                  rqh.getCountry().getCountryCode(),
                                                  rqh.getUser().getId(),
                                                  rqh.getProfile().getId(),
                                                  rqh.getErrBundle(),
                                                  rqh.getConn());
    }catch(SQLException ex){
      ex.printStackTrace();
      // All three failure types end the same way: a CenBusinessRuleException whose text is the
      // ErrorWhileOperatingQuerySystem bundle entry formatted with the cause's message.
      String message = String_helper.format(
                          rqh.getErrBundle().getString( "ErrorWhileOperatingQuerySystem" ),
                                                   ex.getMessage() );
      throw new CenBusinessRuleException(  100, 
                                           "ErrorWhileOperatingQuerySystem", message);
    }catch(InvalidRequest ex){
      ex.printStackTrace();
      String message = String_helper.format(
                          rqh.getErrBundle().getString( "ErrorWhileOperatingQuerySystem" ),
                                                 ex.getMessage() );
      throw new CenBusinessRuleException( 100, 
                                          "ErrorWhileOperatingQuerySystem", message);
    }
    catch ( GcqsQuerySystemException ex ) {
      ex.printStackTrace();
      String message = String_helper.format(
                        rqh.getErrBundle().getString( "ErrorWhileOperatingQuerySystem" ),
                                                      ex.getMessage() );
      throw new CenBusinessRuleException( 100,
                                          "ErrorWhileOperatingQuerySystem", message );
    }
    }

  private static void setCostPrevPagoRep(CenRqHeaderData rqh,
                                         CencmbPrevpagoReparto  pPrevpagoReparto,
                                         CenCmbDeliveryFrame frame,
                                         double PCIValue) throws CenBusinessRuleException,
                                                                 SQLException{
    double value = 0.0;
    // The estimated value is the frame's own price plus the carried price, rounded to 12 decimals.
    double valorEstim = frame.getPriceFrame() + frame.getPriceFrameBefore();
    valorEstim  = ComparatorDouble.round( valorEstim, 12 );
    pPrevpagoReparto.setValorEstim( valorEstim );
    // For a frame without a previous frame, the Tran value is the whole estimated value. For a
    // chained frame it is only the carried part. Example: prices 3 and 9 give a ValorEstim of 12
    // and a ValorEstimTran of 9.
    if ( frame.getFrameBefore() == null )
    {
      pPrevpagoReparto.setValorEstimTran( valorEstim );
    }
    else
    {
      value = frame.getPriceFrameBefore();
      value = ComparatorDouble.round( value, 12 );
      pPrevpagoReparto.setValorEstimTran( value );
    }
    // The energy values are set only for a positive PCI, rounded to 6 decimals; otherwise they
    // keep whatever the row already held. Example: 12 / 4 = 3.
    if ( PCIValue > 0.0 )
    {
      value = pPrevpagoReparto.getValorEstim() / PCIValue;
      value = ComparatorDouble.round( value, 6 );
      pPrevpagoReparto.setValorEstimEnerg( value );
    }

    // The real value is always set equal to the estimated value, so the real energy value equals
    // the estimated energy value.
    pPrevpagoReparto.setValorReal( pPrevpagoReparto.getValorEstim() );

    if ( PCIValue > 0.0 )
    {
      value = pPrevpagoReparto.getValorReal() / PCIValue;
      value = ComparatorDouble.round( value, 6 );
      pPrevpagoReparto.setValorRealEnerg( value );
    }
  }

  private static void updatePrevpagoReparto(CencmbPrevisPago pCencmbPrevisPago, 
                                            Date            datMonth,
                                            List            farmeList,
                                            CenRqHeaderData rqh) throws BusinessRuleException,
                                                                 SQLException,
                                                                 GcgcCorruptedRegisterException
  {
    Connection conn = rqh.getConn();
    Date             dateHour           = new Date( System.currentTimeMillis() );
    CencmbPrevpagoReparto  pPrevpagoReparto   = null;

    
    CenCmbDeliveryFrame frame = null;
    // An empty list returns before any parameter or PCI lookup, so nothing is read or written.
    if ( farmeList.isEmpty() )
      return;
    CenCmbDeliveryFrame firstFrame = (CenCmbDeliveryFrame) farmeList.get(0);
    double douQuantity = 0.0;
    ComparatorDouble comp = new ComparatorDouble(3);

    // The bundle for the parameter lookup is built from the request's language and country,
    // separately from the request's own error bundle.
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
             new Locale( rqh.getLanguage().getLanguageCode(), rqh.getCountry().getCountryCode() ) );


    String strUpdateMonthNull = CenCmbParamFuncComb.getParamStringByUser( conn, rqh.getUser().getId(), 
                                                                 "UPDATE_MONTH_NULL_PP", errorBundle);

    // The PCI comes from the first frame only and is applied to every frame of the list.
    double dPCI = CenCmbMonthlyValorationHelper.getPCI( firstFrame.getIdFrame(),
                                                       conn, rqh.getErrBundle() );
    boolean lbInsert = false;
    for ( Iterator iter = farmeList.iterator(); iter.hasNext(); )
    {
      frame = (CenCmbDeliveryFrame) iter.next();
      douQuantity = frame.getQuantDeliveryMonth();
      // When nothing was delivered in the month, the quantity delivered before the month is stored
      // in both the estimated and the real quantity.
      if ( comp.equal( douQuantity, 0.0 ) )//example delivery in month before month
        douQuantity = frame.getQuantDeliveryBefore();

      // Rows are keyed by forecast number, store and month. A frame with no match gets a new row
      // with a new id; a null store leaves the store column unset.
      pPrevpagoReparto = CenCmbMonthlyValorationHelper.getPrevpagoReparto( pCencmbPrevisPago.getNPrevisPago(), 
                                                                           frame.getStore(), datMonth, conn);
      if (pPrevpagoReparto == null){
        lbInsert = true;
        pPrevpagoReparto = new CencmbPrevpagoReparto();
        pPrevpagoReparto.newId(conn);
        pPrevpagoReparto.setNPrevisPago(pCencmbPrevisPago.getNPrevisPago());
        pPrevpagoReparto.setMes(datMonth);
        if (frame.getStore() != null)
          pPrevpagoReparto.setCodAlmacen(frame.getStore());
      }
      else{
        lbInsert = false;
      }      
      pPrevpagoReparto.setCantidadEstim(douQuantity);
      pPrevpagoReparto.setCantidadReal(douQuantity);
      setCostPrevPagoRep(rqh, pPrevpagoReparto, frame, dPCI);
      pPrevpagoReparto.setFecHorActExtended(dateHour);
      pPrevpagoReparto.setNUsuario(rqh.getUser().getId());
      if (lbInsert){
        pPrevpagoReparto.insert(conn);
      }
      else{
        pPrevpagoReparto.update(conn);
      }
      // With the user parameter equal to "S", each row, once written, is mirrored into the row for
      // the same forecast and store whose month is null.
      if ("S".equals(strUpdateMonthNull))
        CenCmbCalculateMonthlyValuation.updateGlobalPPReparto(rqh, pPrevpagoReparto);
    }
  }
  //replaces the CencmbPrevpagoReparto row with null month by a copy of the given one
  private static void updateGlobalPPReparto(CenRqHeaderData rqh, CencmbPrevpagoReparto  pPrevpagoReparto )
                                      throws SQLException,
                                             GcgcCorruptedRegisterException,
                                             CenBusinessRuleException
  {
    // The where clause is built by concatenating the forecast number and the store code into the
    // query text.
    StringBuffer sbWhere = new StringBuffer(_SIZE);
    CencmbPrevpagoReparto pCencmbPrevpagoRepAux = null;
    pPrevpagoReparto =  pPrevpagoReparto.copy();
    sbWhere.append("N_PREVIS_PAGO =").append(pPrevpagoReparto.getNPrevisPago());
    if (pPrevpagoReparto.isNullCodAlmacen())
      sbWhere.append(" AND COD_ALMACEN IS NULL ");
    else
      sbWhere.append(" AND COD_ALMACEN = ").append(pPrevpagoReparto.getCodAlmacen());    
    sbWhere.append(" AND MES IS NULL");
    List vList = CencmbPrevpagoReparto.search(rqh.getConn(), sbWhere.toString(), null);
    // When there is no null-month row, only a trace is logged; the insert at the end needs an
    // existing row, so nothing is written in that case.
    boolean booInsert = vList.size() ==0;
    if (booInsert)
      Log.getInstance().trace("UPDATE_MONTH_NULL_PP = [" +  sbWhere.toString() + "]");
    else
    {
      pCencmbPrevpagoRepAux = (CencmbPrevpagoReparto) vList.get(0);
      // A missing estimated percentage is taken from the null-month row and written at once, while
      // the object still has the monthly row's id, so the monthly row also receives it.
      if (!pCencmbPrevpagoRepAux.isNullPorcEstim() && pPrevpagoReparto.isNullPorcEstim())
      {
        pPrevpagoReparto.setPorcEstim(pCencmbPrevpagoRepAux.getPorcEstim());
        //we need update this value specially
        pPrevpagoReparto.update(rqh.getConn());
      }
      // The object then takes the null-month row's id and lock value, so the inserted row replaces
      // the old one under the same id.
      pPrevpagoReparto.setNPrevpagoReparto(pCencmbPrevpagoRepAux.getNPrevpagoReparto());
      pPrevpagoReparto.setOptimistLock(pCencmbPrevpagoRepAux.getOptimistLock());
    }
    pPrevpagoReparto.setNullMes();    
    // The old null-month row is deleted, and the copy with a null month is inserted only if that
    // delete returns true.
    if (!booInsert && pCencmbPrevpagoRepAux.delete(rqh.getConn()))
      pPrevpagoReparto.insertAll(rqh.getConn());
  }

  /**
   * calculate the monthly valuation of the payment forecast of a supply unit
   * @param  rqh
   * @param  lngNUnidadSumin
   * @param  month
   */
  public static void execute(CenRqHeaderData rqh, long lngNUnidadSumin, Date month)
                                                 throws BusinessRuleException, 
                                                        SQLException, 
                                                        GcgcCorruptedRegisterException{
    // Any day of the month is accepted; all lookups and writes use the first day.
    month = CenCmbDate.firstDay( month );
    Log.getInstance().trace("IN CenCmbCalculateMonthlyValuation: " + CenCmbDate.getDateString( month, "dd-MM-yyyy") );
    CencmbPrevisPago pCencmbPrevisPago = null;
    // Only the first forecast found for the supply unit is used; with none found, or with a null
    // revision constant, nothing is calculated.
    List vPrevPago = CencmbPrevisPago.search(rqh.getConn(), "N_UNIDAD_SUMIN ="+Long.toString( lngNUnidadSumin ), null);
    if ( vPrevPago.size() != 0 ){
      pCencmbPrevisPago = (CencmbPrevisPago) vPrevPago.get(0);
    }
    String monthlyRevision = CenCmbShared.getGlobalCteString( rqh.getConn(),
                                                              "CMB_COD_TIPO_REVISION_MONTHLY",
                                                              rqh.getErrBundle() );
    if (monthlyRevision != null && pCencmbPrevisPago != null &&
        monthlyRevision.equals( pCencmbPrevisPago.getCodTipoRevision() ) )
    {
      ArrayList list = CenCmbCalculateMonthlyValuation.getFrameList(rqh,lngNUnidadSumin, month); 
      
      CenCmbCalculateMonthlyValuation.calculateAllPrice( list );

      CenCmbCalculateMonthlyValuation.updatePrevpagoReparto(pCencmbPrevisPago, month, list, rqh);              
    }
    Log.getInstance().trace("OUT CenCmbCalculateMonthlyValuation");
  } 
  
}
