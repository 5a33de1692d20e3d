package com.mivatec.jq;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * This class provides an empty implementation of {@link HelloListener}, which can be extended to
 * create a listener which only needs to handle a subset of the available methods.
 */
public class HelloBaseListener implements HelloListener {
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterR(HelloParser.RContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitR(HelloParser.RContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterPrintExpr(HelloParser.PrintExprContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitPrintExpr(HelloParser.PrintExprContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterSlsh(HelloParser.SlshContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitSlsh(HelloParser.SlshContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterBlank(HelloParser.BlankContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitBlank(HelloParser.BlankContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterAss(HelloParser.AssContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitAss(HelloParser.AssContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterBinDo(HelloParser.BinDoContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitBinDo(HelloParser.BinDoContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterApply(HelloParser.ApplyContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitApply(HelloParser.ApplyContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterQry(HelloParser.QryContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitQry(HelloParser.QryContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterAdverb(HelloParser.AdverbContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitAdverb(HelloParser.AdverbContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterSexp(HelloParser.SexpContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitSexp(HelloParser.SexpContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterAdverb1(HelloParser.Adverb1Context ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitAdverb1(HelloParser.Adverb1Context ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterParens(HelloParser.ParensContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitParens(HelloParser.ParensContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterFunc(HelloParser.FuncContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitFunc(HelloParser.FuncContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterMyid(HelloParser.MyidContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitMyid(HelloParser.MyidContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterDatatypk(HelloParser.DatatypkContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitDatatypk(HelloParser.DatatypkContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterTbl(HelloParser.TblContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitTbl(HelloParser.TblContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterApplyBracket(HelloParser.ApplyBracketContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitApplyBracket(HelloParser.ApplyBracketContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterAdverbs(HelloParser.AdverbsContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitAdverbs(HelloParser.AdverbsContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterMultiExpr(HelloParser.MultiExprContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitMultiExpr(HelloParser.MultiExprContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterAssign(HelloParser.AssignContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitAssign(HelloParser.AssignContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterTable(HelloParser.TableContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitTable(HelloParser.TableContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterFunction(HelloParser.FunctionContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitFunction(HelloParser.FunctionContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterFunctionBody(HelloParser.FunctionBodyContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitFunctionBody(HelloParser.FunctionBodyContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterMultiID(HelloParser.MultiIDContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitMultiID(HelloParser.MultiIDContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterCsvq(HelloParser.CsvqContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitCsvq(HelloParser.CsvqContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterQsqltype(HelloParser.QsqltypeContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitQsqltype(HelloParser.QsqltypeContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterQuery(HelloParser.QueryContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitQuery(HelloParser.QueryContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterScmd(HelloParser.ScmdContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitScmd(HelloParser.ScmdContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterSlash(HelloParser.SlashContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitSlash(HelloParser.SlashContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterSymbolList(HelloParser.SymbolListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitSymbolList(HelloParser.SymbolListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterBoolList(HelloParser.BoolListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitBoolList(HelloParser.BoolListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterBool(HelloParser.BoolContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitBool(HelloParser.BoolContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterNumList(HelloParser.NumListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitNumList(HelloParser.NumListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterNum(HelloParser.NumContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitNum(HelloParser.NumContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterCharList(HelloParser.CharListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitCharList(HelloParser.CharListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterEmptyList(HelloParser.EmptyListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitEmptyList(HelloParser.EmptyListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterChar(HelloParser.CharContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitChar(HelloParser.CharContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterSymbol(HelloParser.SymbolContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitSymbol(HelloParser.SymbolContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterDattimList(HelloParser.DattimListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitDattimList(HelloParser.DattimListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterDattim(HelloParser.DattimContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitDattim(HelloParser.DattimContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterDateList(HelloParser.DateListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitDateList(HelloParser.DateListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterDate(HelloParser.DateContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitDate(HelloParser.DateContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterMonthList(HelloParser.MonthListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitMonthList(HelloParser.MonthListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterMonth(HelloParser.MonthContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitMonth(HelloParser.MonthContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterTimeList(HelloParser.TimeListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitTimeList(HelloParser.TimeListContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterTime(HelloParser.TimeContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitTime(HelloParser.TimeContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void enterByt(HelloParser.BytContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override
  public void exitByt(HelloParser.BytContext ctx) { }

  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void enterEveryRule(ParserRuleContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void exitEveryRule(ParserRuleContext ctx) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void visitTerminal(TerminalNode node) { }
  /** {@inheritDoc} * <p>The default implementation does nothing.</p> */ @Override 
  public void visitErrorNode(ErrorNode node) { }
}
