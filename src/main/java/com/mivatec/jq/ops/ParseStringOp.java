package com.mivatec.jq.ops;

import com.mivatec.jdb.col.CharacterCol;
import com.mivatec.jdb.database.Dt;
import com.mivatec.jq.HelloConverter;
import com.mivatec.jq.TypeException;
import com.mivatec.jq.ops.mono.BaseMonad;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** parse: a string to its parse tree, the tree eval runs. */
public class ParseStringOp extends BaseMonad {

	private static final LocalDate EPOCH = LocalDate.of(2000, 1, 1);

	@Override
	public String name() {
		return "parse";
	}

	/** @return the date written q style, e.g. 2023.06.02 */
	public static Dt d(String date) {
		return new Dt((int) ChronoUnit.DAYS.between(EPOCH, LocalDate.parse(date.replace('.', '-'))));
	}

	@Override
	public Object run(Object x) {
		if (x instanceof CharacterCol) {
			return HelloConverter.parse(CastOp.CAST.s((CharacterCol) x));
		} else if (x instanceof Character) {
			return HelloConverter.parse(x.toString());
		}
		throw new TypeException();
	}
}
