/*
 * Turns annotation data delivered through visitor callbacks into AnnotationDescriptor objects and
 * constant values. createAnnotationVisitor resolves the annotation class and returns an
 * AnnotationArgumentsBuilder tied to this loader and to a results list supplied by the caller. The
 * builder receives plain, enum, class-literal, array and nested-annotation callbacks through the
 * inner AnnotationArgumentVisitor, which stores each converted value under its argument name.
 * Nested annotations and array elements are first collected in local lists and are written back to
 * the enclosing builder only when their own visitEnd runs, so a nested value that never receives
 * visitEnd is never stored.
 */
package unnamed

class AnnotationLoader(
    val module: ModuleDescriptor,
    val notFoundClasses: NotFoundClasses,
    storageManager: StorageManager,
    kotlinClassFinder: KotlinClassFinder
) :
    AbstractBinaryClassAnnotationAndConstantLoader<AnnotationDescriptor, ConstantValue<*>>(
        storageManager,
        kotlinClassFinder
    ) {

    val annotationTypeLoader = AnnotationTypeLoader(module, notFoundClasses);
    var declarationScope: DeclarationScope = DeclarationScope.NONE;

    /**
     * Resolves classId through ClassFinder against module, passing notFoundClasses along, and
     * wraps the result in a builder together with this loader, the results list and source. Nested
     * annotations reuse this method with SourceElement.NO_SOURCE and a fresh list.
     */
    override fun createAnnotationVisitor(
        classId: ClassId,
        source: SourceElement,
        results: MutableList<AnnotationDescriptor>
    ): AnnotationArgumentsBuilder {
        val classDescriptor = ClassFinder.findClass(module, classId, notFoundClasses)
        return AnnotationArgumentsBuilder(this, classDescriptor, classId, results, source)
    }

    /**
     * Every callback casts this to AnnotationArgumentsBuilder, so only that type may extend this
     * class; any other subclass would fail with ClassCastException on its first callback.
     */
    abstract inner class AnnotationArgumentVisitor : KotlinClass.AnnotationVisitor {

        final override fun visit(name: Name?, value: Any?) {
            // A value that createConstantValue cannot convert still gets an entry: a StringError
            // naming the argument, so the argument is never dropped without a trace.
            val constant = createConstantValue(value, module) ?: ErrorValue.StringError(
                "Unsupported annotation argument: $name"
            )

            (this as AnnotationArgumentsBuilder).arguments.set(name, constant)
        }

        final override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
            (this as AnnotationArgumentsBuilder).arguments.set(
                name,
                KClassValue(KClassValue.Value.LocalClass(value))
            )
        }

        final override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
            (this as AnnotationArgumentsBuilder).arguments.set(
                name,
                EnumValue(enumClassId, enumEntryName)
            )
        }

        /**
         * A separate builder builds the nested annotation and writes into its own list, and the
         * returned visitor forwards every callback to that builder unchanged.
         */
        final override fun visitAnnotation(classId: ClassId, name: Name?): KotlinClass.AnnotationVisitor? {
            val list = arrayListOf<AnnotationDescriptor>()
            val builder = createAnnotationVisitor(
                classId,
                SourceElement.NO_SOURCE,
                list
            )

            return object : KotlinClass.AnnotationVisitor {
                override fun visit(name: Name?, value: Any?) = builder.visit(name, value)
                override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) =
                    builder.visitClassLiteral(name, value)

                override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) =
                    builder.visitEnum(name, enumClassId, enumEntryName)

                override fun visitAnnotation(
                    classId: ClassId,
                    name: Name?
                ): KotlinClass.AnnotationVisitor? = builder.visitAnnotation(classId, name)

                override fun visitArray(name: Name?): KotlinClass.ArrayVisitor? =
                    builder.visitArray(name)

                override fun visitEnd() {
                    // The nested builder is ended before list is read, so whatever it adds on
                    // finishing is included; the result of list.Q() then becomes this builder's
                    // argument under name.
                    builder.visitEnd()
                    val annotation = list.Q()
                    val annotationValue = AnnotationValue(annotation)
                    (this@AnnotationArgumentVisitor as AnnotationArgumentsBuilder).arguments.set(
                        name,
                        annotationValue
                    )
                }
            }
        }

        final override fun visitArray(name: Name?): KotlinClass.ArrayVisitor? {
            return object : KotlinClass.ArrayVisitor {
                /**
                 * Elements are gathered in callback order and become an argument only at visitEnd.
                 */
                val elements = ArrayList<ConstantValue<*>>()

                override fun visitEnd() {
                    val annotation = this@AnnotationArgumentVisitor as AnnotationArgumentsBuilder
                    val annotationClass = annotation.classDescriptor
                    // The array is typed by the annotation parameter of the same name; when the
                    // class has no such parameter, the element type cannot be known here.
                    val parameter = findAnnotationParameter(name, annotationClass)

                    // When no parameter matches and the owner is not a repeatable container, or
                    // the array is not named value, no branch applies and the collected elements
                    // are discarded.
                    when {
                        parameter != null -> annotation.arguments.set(
                            name,
                            TypedAnnotationList(
                                toReadOnlyList(elements),
                                parameter.type()
                            )
                        )

                        // The "value" array of a repeatable container holds annotations that go to the results
                        annotation.loader.isRepeatableContainer(annotation.classId) && name!!.asString() == "value" -> {
                            // Only AnnotationValue elements count: for a container whose value
                            // array holds two nested annotations and one enum, the two annotations
                            // are added to results as separate entries and the enum is dropped.
                            // name!! throws when such a container's array has no name.
                            elements.filterIsInstance<AnnotationValue>().forEach { valueConstant ->
                                annotation.results.add(valueConstant.annotation)
                            }
                        }
                    }
                }

                override fun visit(value: Any?) {
                    // Uses the same fallback as visit: an unconvertible element becomes a
                    // StringError carrying the array's name, so every callback still adds exactly
                    // one element.
                    elements.add(createConstantValue(value, module) ?: ErrorValue.StringError("Unsupported annotation argument: $name"))
                }

                override fun visitClassLiteral(value: ClassLiteralValue) {
                    elements.add(KClassValue(KClassValue.Value.LocalClass(value)))
                }

                /**
                 * Mirrors visitAnnotation, but the finished annotation is appended to elements
                 * instead of being set as a named argument.
                 */
                override fun visitAnnotation(classId: ClassId): KotlinClass.AnnotationVisitor? {
                    val list = arrayListOf<AnnotationDescriptor>()
                    val builder = createAnnotationVisitor(
                        classId,
                        SourceElement.NO_SOURCE,
                        list
                    )
                    return object : KotlinClass.AnnotationVisitor {
                        override fun visit(name: Name?, value: Any?) = builder.visit(name, value)
                        override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) =
                            builder.visitClassLiteral(name, value)

                        override fun visitEnum(
                            name: Name?,
                            enumClassId: ClassId,
                            enumEntryName: Name
                        ) = builder.visitEnum(name, enumClassId, enumEntryName)

                        override fun visitAnnotation(
                            classId: ClassId,
                            name: Name?
                        ): KotlinClass.AnnotationVisitor? = builder.visitAnnotation(classId, name)

                        override fun visitArray(name: Name?): KotlinClass.ArrayVisitor? =
                            builder.visitArray(name)

                        override fun visitEnd() {
                            builder.visitEnd()
                            val constant = AnnotationValue(list.Q())
                            elements.add(constant)
                        }
                    }
                }

                override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {
                    elements.add(EnumValue(enumClassId, enumEntryName))
                }
            }
        }
    }
}
