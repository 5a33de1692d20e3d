package com.mivatec.jq;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of {@link HelloVisitor}, which can be extended to
 * create a visitor which only needs to handle a subset of the available methods.
 *
 * @param <T>
 *          The return type of the visit operation. Use {@link Void} for operations with no return
 *          type.
 */
public class HelloBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements HelloVisitor<T> {
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitR(HelloParser.RContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitPrintExpr(HelloParser.PrintExprContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitSlsh(HelloParser.SlshContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitBlank(HelloParser.BlankContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitAss(HelloParser.AssContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitBinDo(HelloParser.BinDoContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitApply(HelloParser.ApplyContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitQry(HelloParser.QryContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitAdverb(HelloParser.AdverbContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitSexp(HelloParser.SexpContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitAdverb1(HelloParser.Adverb1Context ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitParens(HelloParser.ParensContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitFunc(HelloParser.FuncContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitMyid(HelloParser.MyidContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitDatatypk(HelloParser.DatatypkContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitTbl(HelloParser.TblContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitApplyBracket(HelloParser.ApplyBracketContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitAdverbs(HelloParser.AdverbsContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitMultiExpr(HelloParser.MultiExprContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitAssign(HelloParser.AssignContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitTable(HelloParser.TableContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitFunction(HelloParser.FunctionContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitFunctionBody(HelloParser.FunctionBodyContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitMultiID(HelloParser.MultiIDContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitCsvq(HelloParser.CsvqContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitQsqltype(HelloParser.QsqltypeContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitQuery(HelloParser.QueryContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitScmd(HelloParser.ScmdContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitSlash(HelloParser.SlashContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitSymbolList(HelloParser.SymbolListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitBoolList(HelloParser.BoolListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitBool(HelloParser.BoolContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitNumList(HelloParser.NumListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitNum(HelloParser.NumContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitCharList(HelloParser.CharListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitEmptyList(HelloParser.EmptyListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitChar(HelloParser.CharContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitSymbol(HelloParser.SymbolContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitDattimList(HelloParser.DattimListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitDattim(HelloParser.DattimContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitDateList(HelloParser.DateListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitDate(HelloParser.DateContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitMonthList(HelloParser.MonthListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitMonth(HelloParser.MonthContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitTimeList(HelloParser.TimeListContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitTime(HelloParser.TimeContext ctx) { return visitChildren(ctx); }
  /**
   * {@inheritDoc}
   *
   * <p>The default implementation returns the result of calling {@link #visitChildren} on
   * {@code ctx}.</p>
   */
  @Override public T visitByt(HelloParser.BytContext ctx) { return visitChildren(ctx); }
}
