/*
 * Adapts a CursorMapper.Converter into an Rx Func1, so that a stream emitting lists of JSON models
 * can be mapped to lists of entities.
 */
package velrato.android.common.structure.data.api.jsonModel;

import velrato.android.common.structure.data.CursorMapper;

import java.util.List;

import rx.functions.Func1;

/**
 * Takes a {@link CursorMapper.Converter} to map from {@code List<JsonModelType>} to {@code List<Entity>}.
 */
final public class JsonListMapper<JsonModelType, Entity> implements Func1<List<JsonModelType>, List<Entity>> {

    CursorMapper.Converter<JsonModelType, Entity> mapper;

    public JsonListMapper(CursorMapper.Converter<JsonModelType, Entity> mapper) {
        this.mapper = mapper;
    }

    @Override
    public final List<Entity> call(List<JsonModelType> json) {
        // The whole list conversion is delegated to the converter; this class adds no filtering or
        // null handling of its own.
        return mapper.fromJsonModels(json);
    }
}
