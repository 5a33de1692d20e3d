/*
 * A q-like language, one line at a time. There is no precedence: the left operand of an op or of a
 * juxtaposition is a single term and the right operand is all the rest, so 2*3+4 is 2*(3+4).
 * The right operands are written (expr) or expr? so that ANTLR parses them as whole expressions.
 * Where two readings fit, the earlier alternative wins: x+/y is an Adverb and x+y a BinDo, not x
 * applied to +/y or to +y.
 */
grammar Hello;

@parser::members {
	/** True where a top-level ',' separates the columns of a q-sql clause instead of joining. */
	boolean inCsv() {
		for(RuleContext c = _ctx; c != null; c = c.parent) {
			if(c instanceof CsvqContext) {
				return true;
			} else if(c instanceof MultiExprContext || c instanceof TableContext) {
				return false;
			}
		}
		return false;
	}
}

@lexer::members {
	/** A '-' before a digit is a sign unless it follows a noun: 1 -2 is a list, 1-2 a subtraction. */
	boolean signed() {
		int c = _input.LA(-1);
		return !(Character.isLetterOrDigit(c) || c == ')' || c == ']' || c == '}' || c == '"'
				|| c == '.' || c == '_');
	}
}

r : line EOF ;

line
	: multiExpr	# PrintExpr
	| slash		# Slsh
	|			# Blank
	;

expr
	: assign									# Ass
	| expr (OP | ',') ADVERB+ (expr)			# Adverb
	| expr (OP | {!inCsv()}? ',') expr?		# BinDo		// 1+ alone is a projection
	| expr (ID | function) ADVERB+ (expr)		# Adverb1
	| expr (expr)								# Apply
	| expr '[' multiExpr? ']'					# ApplyBracket
	| expr ADVERB								# Adverbs
	| query										# Qry
	| (OP | {!inCsv()}? ',')					# Sexp
	| '(' multiExpr ')'							# Parens
	| function									# Func
	| ID										# Myid
	| datatyp									# Datatypk
	| table										# Tbl
	;

/** Statements or list items separated by ';', any of them empty, but not no text at all. */
multiExpr : expr (';' expr?)* | (';' expr?)+ ;

/** a:v, a[i]:v and the modify-assign a+:v */
assign : ID ('[' multiExpr ']')? op=(OP | ',')? ':' expr ;

/** ([] a:1 2; b:3 4), keyed ([k:1 2] v:3 4) */
table : '(' '[' multiExpr? ']' multiExpr? ')' ;

function : '{' ('[' multiID? ']')? functionBody '}' ;

functionBody : multiExpr? ;

multiID : ID (';' ID)* ;

csvq : expr (',' expr)* ;

qsqltype : 'select' | 'exec' ;

query : qsqltype csvq? ('by' csvq)? 'from' expr ('where' csvq)? ;

/** \t expr */
scmd : SCMD expr? ;

/** \\ exits */
slash : EXIT | scmd ;

datatyp
	: SYMS				# SymbolList
	| BOOLS				# BoolList
	| BOOL				# Bool
	| NUMS				# NumList
	| NUM				# Num
	| STRING			# CharList
	| '(' ')'			# EmptyList
	| CHAR				# Char
	| SYM				# Symbol
	| DATTIMS			# DattimList
	| DATTIM			# Dattim
	| DATES				# DateList
	| DATE				# Date
	| MONTHS			# MonthList
	| MONTH				# Month
	| TIMES				# TimeList
	| TIME				# Time
	| BYTES				# Byt
	;

EXIT : {getCharPositionInLine() == 0}? '\\\\' ;
SCMD : {getCharPositionInLine() == 0}? '\\' [a-zA-Z]+ ;
ADVERB : '/' | '\\' | '\'' | '\':' ;
/** A list of numbers or times is one token, so the parser needs no lookahead over its items. */
NUMS : NUM (SP NUM)+ ;
DATTIMS : DATTIM (SP DATTIM)+ ;
DATES : DATE (SP DATE)+ ;
MONTHS : MONTH (SP MONTH)+ ;
TIMES : TIME (SP TIME)+ ;
/** 2023.06.02T12:34:56.789 is a datetime, 2023.06.02D12:34:56.000000000 a timestamp */
DATTIM : D4 '.' D2 '.' D2 [DT] D2 ':' D2 (':' D2 ('.' DIGIT*)?)? ;
DATE : D4 '.' D2 '.' D2 ;
MONTH : D4 '.' D2 'm' ;
/** 12:34 a minute, 12:34:56 a second, 12:34:56.789 a time */
TIME : D2 ':' D2 (':' D2 ('.' DIGIT+)?)? ;
BOOLS : [01] [01]+ 'b' ;
BOOL : [01] 'b' ;
BYTES : '0x' [0-9a-fA-F]* ;
NUM
	: SIGN? (DIGIT+ ('.' DIGIT*)? | '.' DIGIT+) ([eE] '-'? DIGIT+)? [hijef]?
	| SIGN? '0' [nNwW] [hijef]?
	;
CHAR : '"' (ESC | ~["\\]) '"' ;
STRING : '"' (ESC | ~["\\])* '"' ;
SYMS : SYM1 SYM1+ ;
SYM : SYM1 ;
ID : '.'? [a-zA-Z] [a-zA-Z0-9_.]* ;
OP : [+\-*%!&|^=<>~#_$?@.] | '<=' | '>=' | '<>' | '::' ;
WS : [ \t\r\n]+ -> skip ;

fragment SIGN : {signed()}? '-' ;
fragment SYM1 : '`' (':' [a-zA-Z0-9_.:/]* | [a-zA-Z0-9_.]*) ;
fragment ESC : '\\' . ;
fragment SP : [ \t]+ ;
fragment DIGIT : [0-9] ;
fragment D2 : DIGIT DIGIT ;
fragment D4 : D2 D2 ;
