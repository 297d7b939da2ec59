package com.jaldetia.valmevo.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.jaldetia.valmevo.data.model.CalculationParameters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalculationParametersDao_Impl implements CalculationParametersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CalculationParameters> __insertionAdapterOfCalculationParameters;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CalculationParametersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalculationParameters = new EntityInsertionAdapter<CalculationParameters>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `calculation_parameters` (`id`,`decay_constant`,`hygiene_constant`,`default_drm`,`hygiene_start_score`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalculationParameters entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getDecayConstant());
        statement.bindDouble(3, entity.getHygieneConstant());
        statement.bindDouble(4, entity.getDefaultDecayRateModifier());
        statement.bindLong(5, entity.getHygieneStartScore());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from calculation_parameters";
        return _query;
      }
    };
  }

  @Override
  public Object save(final CalculationParameters calculationParam,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCalculationParameters.insert(calculationParam);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clearAndSave(final CalculationParameters calculationParam,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CalculationParametersDao.super.clearAndSave(calculationParam, __cont), $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Flow<CalculationParameters> loadAll() {
    final String _sql = "select * from calculation_parameters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calculation_parameters"}, new Callable<CalculationParameters>() {
      @Override
      @Nullable
      public CalculationParameters call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDecayConstant = CursorUtil.getColumnIndexOrThrow(_cursor, "decay_constant");
          final int _cursorIndexOfHygieneConstant = CursorUtil.getColumnIndexOrThrow(_cursor, "hygiene_constant");
          final int _cursorIndexOfDefaultDecayRateModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "default_drm");
          final int _cursorIndexOfHygieneStartScore = CursorUtil.getColumnIndexOrThrow(_cursor, "hygiene_start_score");
          final CalculationParameters _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpDecayConstant;
            _tmpDecayConstant = _cursor.getDouble(_cursorIndexOfDecayConstant);
            final double _tmpHygieneConstant;
            _tmpHygieneConstant = _cursor.getDouble(_cursorIndexOfHygieneConstant);
            final double _tmpDefaultDecayRateModifier;
            _tmpDefaultDecayRateModifier = _cursor.getDouble(_cursorIndexOfDefaultDecayRateModifier);
            final int _tmpHygieneStartScore;
            _tmpHygieneStartScore = _cursor.getInt(_cursorIndexOfHygieneStartScore);
            _result = new CalculationParameters(_tmpId,_tmpDecayConstant,_tmpHygieneConstant,_tmpDefaultDecayRateModifier,_tmpHygieneStartScore);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
